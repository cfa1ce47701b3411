/*
 * Drives the options menu and settings screens through Robolectric and checks that each choice
 * lands in the static Settings fields and survives a restart. Each test builds MainActivity with
 * start(), clicks a menu item or button, and picks up the screen that was launched with startNext
 * or the intent with nextStarted. Dialogs are read through ShadowDialog.getLatestDialog(), so a
 * dialog must be inspected right after the click that opened it. newProcess() sits between storing
 * and checking, so values must come back from the personal data file rather than from memory.
 */
package de.fenlelor.hwn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.ListAdapter;
import android.widget.TextView;

import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.gui.activity.DonateActivity;
import de.fenlelor.hwn.gui.activity.MailContactActivity;
import de.fenlelor.hwn.gui.activity.MainActivity;
import de.fenlelor.hwn.gui.activity.NavigationImageCompassActivity;
import de.fenlelor.hwn.gui.activity.ReleaseNotesActivity;
import de.fenlelor.hwn.gui.activity.SearchActivity;
import de.fenlelor.hwn.gui.activity.SettingsActivity;
import de.fenlelor.hwn.gui.activity.SettingsCompassActivity;
import de.fenlelor.hwn.gui.activity.SettingsInfoActivity;
import de.fenlelor.hwn.gui.activity.SettingsSearchActivity;
import de.fenlelor.hwn.gui.activity.StempelDetailActivity;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.parser.xml.AppSettingsParser;
import de.fenlelor.hwn.settings.AppSettings;
import de.fenlelor.hwn.storage.PersonalDataXmlWriter;
import de.fenlelor.hwn.util.AppState;

import java.io.FileInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2 and 14: the options menu and the settings. */
public class SettingsTest extends AppTest {

    /**
     * setup() runs the full create/start/resume lifecycle, so the options menu and views exist
     * before any click.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Dialog has no public title getter, so the title is read from the shadow, which records what
     * the dialog set.
     */
    private static String tipTitle(Dialog tip) {
        return shadowOf(tip).getTitle().toString();
    }

    @Test
    public void optionsMenuOpensItsScreens() throws Exception {
        MainActivity main = start();
        // The rules item opens a VIEW intent for Settings.rulesUrl rather than an app screen, so
        // the raw intent is checked instead of a launched activity.
        shadowOf(main).clickMenuItem(R.id.menu_rules);
        Intent rules = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, rules.getAction());
        assertEquals(Settings.rulesUrl, rules.getDataString());

        shadowOf(main).clickMenuItem(R.id.menu_devcontact);
        MailContactActivity contact = startNext(main, MailContactActivity.class);
        // The send button hands off to a mail app: ACTION_SEND carries exactly one recipient,
        // AppState.supportEmail, and the localized subject string.
        contact.findViewById(R.id.button_sendmail).performClick();
        Intent mail = nextStarted(contact);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] { AppState.supportEmail }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(contact.getString(R.string.mail_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(main).clickMenuItem(R.id.menu_donate);
        DonateActivity donate = startNext(main, DonateActivity.class);
        // The donation page is a bundled asset shown in the WebView, so only the last loaded URL
        // is compared.
        assertEquals("file:///android_asset/hwn_donate.html",
                shadowOf((WebView) donate.findViewById(R.id.settings_donations)).getLastLoadedUrl());

        shadowOf(main).clickMenuItem(R.id.menu_info);
        SettingsInfoActivity info = startNext(main, SettingsInfoActivity.class);
        assertEquals("Version 1.0 (1)", text(info, R.id.settings_info_version));
        assertEquals("Datafile Version: 2026.1", text(info, R.id.settings_info_data));

        shadowOf(main).clickMenuItem(R.id.menu_tipp);
        // The tip dialog is taken from ShadowDialog right after the click, before any other dialog
        // can replace it.
        Dialog tip = ShadowDialog.getLatestDialog();
        String[] tips = main.getResources().getStringArray(R.array.tipOfTheDay);
        // The dialog may open on any tip, so next is pressed at most tips.length times until the
        // title ends with "(1/4)".
        for (int i = 0; i < tips.length && !tipTitle(tip).endsWith("(1/4)"); i++) {
            tip.findViewById(R.id.dialog_tip_next).performClick();
        }
        assertEquals(tips[0], ((TextView) tip.findViewById(R.id.dialog_tip_dailytip)).getText().toString());
        // Going back from tip 1 wraps to the last tip, 4/4, which shows tips[3]; next then wraps
        // forward to 1/4 again.
        tip.findViewById(R.id.dialog_tip_prev).performClick();
        assertEquals("Tipp des Tages (4/4)", tipTitle(tip));
        assertEquals(tips[3], ((TextView) tip.findViewById(R.id.dialog_tip_dailytip)).getText().toString());
        tip.findViewById(R.id.dialog_tip_next).performClick();
        assertTrue(tipTitle(tip).endsWith("(1/4)"));
        tip.findViewById(R.id.dialog_tip_close).performClick();
        assertFalse(tip.isShowing());

        // Settings can also be reached from the list screen's own menu, not only from
        // MainActivity.
        main.findViewById(R.id.toc_button).performClick();
        SearchActivity list = startNext(main, SearchActivity.class);
        shadowOf(list).clickMenuItem(R.id.menu_settings);
        startNext(list, SettingsActivity.class);
    }

    private static SettingsActivity openSettings(MainActivity main) throws Exception {
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        return startNext(main, SettingsActivity.class);
    }

    @Test
    public void searchSettingsHideStampedStationsInTheList() throws Exception {
        // Stations 001 and 069 are marked stamped in the personal data file before the app starts,
        // so the list loads them as found.
        writePersonalData(achievements(stamp("001", true, 0, 1L), stamp("069", true, 0, 1L)));
        MainActivity main = start();
        SettingsActivity settings = openSettings(main);
        settings.findViewById(R.id.settings_button_search).performClick();
        SettingsSearchActivity search = startNext(settings, SettingsSearchActivity.class);
        ((Spinner) search.findViewById(R.id.settings_search_spinner)).setSelection(1);
        idle();
        search.findViewById(R.id.settings_checkbox_hideknown).performClick();
        // The checkbox updates Settings.hideKnown at once, before the back button is pressed.
        assertTrue(Settings.hideKnown);
        search.findViewById(R.id.settings_search_button_back).performClick();
        assertTrue(search.isFinishing());

        main.findViewById(R.id.toc_button).performClick();
        SearchActivity list = startNext(main, SearchActivity.class);
        list.findViewById(R.id.search_button).performClick();
        // The search runs off the main thread; polling every 10 ms for up to 500 rounds (about
        // five seconds) waits for the adapter to appear.
        for (int i = 0; i < 500 && list.getListAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        ListAdapter rows = list.getListAdapter();
        // 12 rows are the 14 stations minus the two stamped ones, and none of the rows may be
        // found.
        assertEquals(12, rows.getCount());
        assertEquals("022", ((Checkpoint) rows.getItem(0)).getNumber());
        for (int i = 0; i < rows.getCount(); i++) {
            assertFalse(((Checkpoint) rows.getItem(i)).isFound());
        }

        // A new SettingsSearchActivity has to read hideKnown back from storage, so its checkbox
        // shows the stored state.
        search = Robolectric.buildActivity(SettingsSearchActivity.class).setup().get();
        assertTrue(((CheckBox) search.findViewById(R.id.settings_checkbox_hideknown)).isChecked());
        assertFalse(((CheckBox) search.findViewById(R.id.settings_checkbox_hideunknown)).isChecked());
    }

    @Test
    public void compassSettingsAreExclusiveStoredAndChooseTheCompass() throws Exception {
        MainActivity main = start();
        SettingsActivity settings = openSettings(main);
        settings.findViewById(R.id.settings_button_compass).performClick();
        SettingsCompassActivity compass = startNext(settings, SettingsCompassActivity.class);
        CheckBox type1 = compass.findViewById(R.id.settings_compass_type1);
        CheckBox type2 = compass.findViewById(R.id.settings_compass_type2);
        // Type 2 starts checked, matching compassType 0.
        assertTrue(type2.isChecked());
        // The two boxes act as one choice: checking type 1 gives compassType 1 and clears type 2;
        // unchecking type 1 re-checks type 2 (0); unchecking type 2 re-checks type 1 (1). Exactly
        // one box is always checked.
        type1.performClick();
        assertFalse(type2.isChecked());
        assertEquals(1, Settings.compassType);
        type1.performClick();
        assertTrue(type2.isChecked());
        assertEquals(0, Settings.compassType);
        type2.performClick();
        assertTrue(type1.isChecked());
        assertEquals(1, Settings.compassType);
        // One click on the pitch/roll box leaves Settings.compassPitchRoll false.
        compass.findViewById(R.id.settings_compass_showpitchroll).performClick();
        assertFalse(Settings.compassPitchRoll);
        compass.findViewById(R.id.settings_compass_button_back).performClick();
        assertTrue(compass.isFinishing());

        // After the simulated restart both compass values must be reloaded from the stored file.
        newProcess();
        main = start();
        assertEquals(1, Settings.compassType);
        assertFalse(Settings.compassPitchRoll);
        // The nav button needs a target, and initViews() rebinds it; with compassType 1 it must
        // open the image compass screen.
        AppState.target = new Checkpoint();
        main.initViews();
        main.findViewById(R.id.nav_button).performClick();
        startNext(main, NavigationImageCompassActivity.class);
    }

    @Test
    public void languageSwitchesTextsAndIsKept() throws Exception {
        MainActivity main = start();
        SettingsActivity settings = openSettings(main);
        settings.findViewById(R.id.settings_button_language).performClick();
        Dialog language = ShadowDialog.getLatestDialog();
        // The language dialog must fill the window height.
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, language.getWindow().getAttributes().height);
        language.findViewById(R.id.radio_lang_en).performClick();
        language.findViewById(R.id.dialog_language_ok).performClick();
        // Choosing English and pressing OK stores "en_US" at once and closes the dialog.
        assertEquals("en_US", Settings.locale);
        assertFalse(language.isShowing());

        newProcess();
        main = start();
        assertEquals("en_US", Settings.locale);
        // After the restart both UI strings and station data come out in English, for example the
        // toc button and the description of station 069.
        assertEquals("Stamp list", ((TextView) main.findViewById(R.id.toc_button)).getText().toString());
        Intent intent = new Intent(main, StempelDetailActivity.class).putExtra("stempel_number", "069");
        StempelDetailActivity detail = Robolectric.buildActivity(StempelDetailActivity.class, intent).setup().get();
        assertEquals("The stamp station Gipfelkreuz lies near Hochwald.", text(detail, R.id.stempel_desc));
        assertEquals("Altitude 1141 m", text(detail, R.id.stempel_altitude));

        // The settings screen opened before the restart is reused here only to reach the release
        // notes, another bundled asset page.
        settings.findViewById(R.id.settings_button_rnotes).performClick();
        ReleaseNotesActivity notes = startNext(settings, ReleaseNotesActivity.class);
        assertEquals("file:///android_asset/hwn_releasenotes.html",
                shadowOf((WebView) notes.findViewById(R.id.settings_releasenotes)).getLastLoadedUrl());
    }

    @Test
    public void settingsRoundTripThroughWriterAndParser() throws Exception {
        // Every field is set away from the values the other tests expect, so the parser cannot
        // pass by returning defaults.
        Settings.compassPitchRoll = false;
        Settings.compassType = 1;
        Settings.tipOfTheDay = false;
        Settings.locale = "en_US";
        Settings.mapType = 2;
        // The writer stores the current Settings into the personal data file; it only needs a
        // context, so a bare Activity is enough.
        new PersonalDataXmlWriter().store(Robolectric.buildActivity(Activity.class).setup().get());

        // The parser reads the same file back into AppSettings, where locale is named uiLang and
        // mapType is named mapMode.
        AppSettings read = new AppSettingsParser().parse(new FileInputStream(personalDataFile()));
        assertFalse(read.compassPitchRoll);
        assertEquals(1, read.compassType);
        assertFalse(read.tipOfTheDay);
        assertEquals("en_US", read.uiLang);
        assertEquals(2, read.mapMode);
    }
}

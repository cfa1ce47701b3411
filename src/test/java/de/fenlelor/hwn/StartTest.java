/*
 * Robolectric tests of what the user sees right after launch. Each test builds MainActivity with
 * start() and then inspects its views, the static fields of Settings and the dialogs Robolectric
 * records. Data written with writePersonalData before start() is expected to be loaded at startup.
 * The static AppState.target, also set before start(), decides whether the navigation button
 * appears. The what's-new test starts the activity twice, to check that the stored version code
 * stops the dialog from showing again.
 */
package de.fenlelor.hwn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import de.fenlelor.apputils.gui.component.TextProgressBar;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.gui.activity.MainActivity;
import de.fenlelor.hwn.gui.activity.NavigationCompassActivity;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.util.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the start of the app. */
public class StartTest extends AppTest {

    private static MainActivity start() {
        // setup() drives create, start, postCreate, resume and visible, so the views, the loaded
        // settings and any startup dialog already exist when the activity is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mainScreenShowsProgressOfStampCardSixAndAppliesStoredSettings() throws Exception {
        // Four stamps are stored: 001, 069 and 140 are marked true and 222 is marked false, so 3
        // are expected as reached; the maximum of 6 is not in this data, since the test without
        // data also expects 6.
        writePersonalData("<app_settings><compass_pitchroll>false</compass_pitchroll><compass_type>1</compass_type>"
                + "<tip_of_the_day>true</tip_of_the_day><ui_lang>en_US</ui_lang><mapmode>2</mapmode></app_settings>"
                + achievements(stamp("001", true, 3, 1700000000000L), stamp("069", true, 0, 1700000000000L),
                        stamp("140", true, 0, 1700000000000L), stamp("222", false, 4, 0)));

        MainActivity main = start();

        TextProgressBar progress = main.findViewById(R.id.main_progress);
        // 3 of 6 gives 50.0 percent; the number is built with formatDouble(50.0, 1, 1) rather than
        // a literal, so the expected text uses the same decimal format as that formatter.
        assertEquals("Stamps 3 / 6 (" + TextFormatter.formatDouble(50.0, 1, 1) + "%)", progress.getText());
        assertEquals(3, progress.getProgress());
        assertEquals(6, progress.getMax());
        assertEquals("Version 1.0 (1)", ((TextView) main.findViewById(R.id.main_version)).getText().toString());
        assertEquals("2026.1", Settings.dataVersionText);
        assertEquals("en_US", Settings.locale);
        // Each value matches a tag written above: compass_type 1, mapmode 2 and compass_pitchroll
        // false; ui_lang en_US also explains the English "Stamps" label.
        assertEquals(1, Settings.compassType);
        assertEquals(2, Settings.mapType);
        assertEquals(false, Settings.compassPitchRoll);
        int[] buttons = { R.id.toc_button, R.id.button_mytargets, R.id.traders_button, R.id.oview_button, R.id.ach_gesamtbutton };
        for (int id : buttons) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // This test sets no AppState.target, so the navigation button is expected to be hidden;
        // the third test is the counterpart.
        assertEquals(View.GONE, main.findViewById(R.id.nav_button).getVisibility());
    }

    @Test
    public void startsWithoutPersonalData() {
        MainActivity main = start();

        TextProgressBar progress = main.findViewById(R.id.main_progress);
        // Without a stored ui_lang the label is expected in German, "Stempel", with 0 of 6 and 0.0
        // percent.
        assertEquals("Stempel 0 / 6 (" + TextFormatter.formatDouble(0.0, 1, 1) + "%)", progress.getText());
        // With no stored mapmode the map type is expected to be 3, where the first test read 2
        // from settings.
        assertEquals(3, Settings.mapType);
    }

    @Test
    public void navigationButtonShowsOnlyWithATarget() throws Exception {
        // The target is static state that must be in place before start(), because the button's
        // visibility is checked right after the activity is built; an empty Checkpoint is enough
        // to show it.
        AppState.target = new Checkpoint();
        MainActivity main = start();

        View nav = main.findViewById(R.id.nav_button);
        assertEquals(View.VISIBLE, nav.getVisibility());
        nav.performClick();
        startNext(main, NavigationCompassActivity.class);
    }

    @Test
    public void whatsNewShowsOncePerVersionCode() {
        MainActivity main = start();
        // The test takes the latest dialog after a fresh start to be the what's-new dialog and
        // compares its message with R.string.whatsnew.
        AlertDialog whatsNew = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(whatsNew.isShowing());
        assertEquals(main.getString(R.string.whatsnew), shadowOf(whatsNew).getMessage().toString());

        whatsNew.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming is expected to store version code 1, the "(1)" of "Version 1.0 (1)", under
        // last_version_code; 0 is only the default returned while the key is missing.
        assertEquals(1L, PreferenceManager.getDefaultSharedPreferences(main).getLong("last_version_code", 0L));
        // The count of shown dialogs is taken before a second start(); an equal count afterwards
        // proves the dialog did not appear again for the same version code.
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}

/*
 * Covers the stamp list, the station detail screen, stamping, rating, sorting and search, mostly
 * by driving activities under Robolectric and partly by calling the logic classes directly.
 * openList and openDetail open the screens, search() types a term and waits for the background
 * search to swap the list adapter, and saveFound and saveRating fill and save the detail screen's
 * dialogs. Stamps and ratings are written to the personal data file and, after newProcess(), must
 * come back through AppState.session and AppState.stations. Several tests rely on the fixed test
 * data of 14 stations numbered 001 to 222.
 */
package de.fenlelor.hwn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ToggleButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.gui.activity.MainActivity;
import de.fenlelor.hwn.gui.activity.MapActivity;
import de.fenlelor.hwn.gui.activity.NavigationCompassActivity;
import de.fenlelor.hwn.gui.activity.SearchActivity;
import de.fenlelor.hwn.gui.activity.StempelDetailActivity;
import de.fenlelor.hwn.logic.CommonLogic;
import de.fenlelor.hwn.logic.PlaceLogic;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.model.VisitTracker;
import de.fenlelor.hwn.parser.xml.StampParser;
import de.fenlelor.hwn.settings.Stamp;
import de.fenlelor.hwn.storage.PersonalDataXmlWriter;
import de.fenlelor.hwn.util.AppState;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3 to 6: stamp list and search, detail, stamping and rating. */
public class StampsTest extends AppTest {

    /**
     * Opens the list the way a user does, through MainActivity's toc button, so the launch intent
     * is the real one.
     */
    private SearchActivity openList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.toc_button).performClick();
        return startNext(main, SearchActivity.class);
    }

    /**
     * The old adapter is captured before the click because each finished search installs a new
     * adapter object; polling for up to 500 rounds of 10 ms waits for that swap.
     */
    private static ListAdapter search(SearchActivity list, String term) throws Exception {
        ((EditText) list.findViewById(R.id.search_field)).setText(term);
        ListAdapter before = list.getListAdapter();
        list.findViewById(R.id.search_button).performClick();
        // The loop compares references, so it stops at the first new adapter even if that adapter
        // holds the same rows.
        for (int i = 0; i < 500 && list.getListAdapter() == before; i++) {
            Thread.sleep(10);
            idle();
        }
        return list.getListAdapter();
    }

    /**
     * Joins the station numbers of the adapter rows with single spaces, so a whole result list can
     * be checked with one string compare.
     */
    private static String titles(ListAdapter adapter) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.append(((Checkpoint) adapter.getItem(i)).getNumber()).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void listShowsEveryStationAndRowOpensDetail() throws Exception {
        SearchActivity list = openList();
        ListAdapter all = search(list, "");
        // An empty term returns all 14 stations in number order.
        assertEquals("001 007 012 022 045 069 088 101 117 140 155 178 200 222", titles(all));
        assertEquals("069", titles(search(list, "069")));
        // A text term matches station names, so "berg" gives 045 and 222, while an unknown word
        // gives an empty list.
        assertEquals("045 222", titles(search(list, "berg")));

        assertEquals(0, search(list, "Nirgendwo").getCount());

        EditText field = list.findViewById(R.id.search_field);
        field.setText("klippe");
        // Pressing Enter in the field starts the same search; here idle() alone is enough for the
        // result to show.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals("012", titles(list.getListAdapter()));

        ((Spinner) list.findViewById(R.id.search_spinner)).setSelection(1);
        idle();
        // With spinner position 1 the same 14 stations come back in a different order, starting
        // with 022.
        assertEquals("022 001 178 222 007 069 088 012 045 117 101 155 140 200", titles(search(list, "")));

        ListView rows = list.getListView();
        // populateItems() creates the row views so the click has a target; position 1 in that
        // order is station 001, which the detail screen shows as "001 / 14".
        shadowOf(rows).populateItems();
        shadowOf(rows).performItemClick(1);
        StempelDetailActivity detail = startNext(list, StempelDetailActivity.class);
        assertEquals("001 / 14", text(detail, R.id.stempel_number));
    }

    private static StempelDetailActivity openDetail(String number) {
        // The detail screen is opened straight from an intent that carries only the station number
        // extra "stempel_number".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StempelDetailActivity.class);
        intent.putExtra("stempel_number", number);
        return Robolectric.buildActivity(StempelDetailActivity.class, intent).setup().get();
    }

    private static int image(android.view.View view) {
        // Returns the resource id the ImageView's drawable was built from, so icons can be
        // compared to R.drawable ids.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** A swipe across the station's name, dispatched to the window as the platform does. */
    private static void swipe(StempelDetailActivity detail, int fromX, int toX) {
        // idle() runs pending layout so getLocationInWindow gives real coordinates; the gesture
        // runs one pixel below the name's top edge, and events are 10 ms apart.
        idle();
        int[] at = new int[2];
        detail.findViewById(R.id.stempel_name).getLocationInWindow(at);
        detail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, at[1] + 1, 0));
        detail.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, at[1] + 1, 0));
        detail.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, at[1] + 1, 0));
    }

    @Test
    public void detailShowsStationAndStepsThroughTheList() throws Exception {
        StempelDetailActivity detail = openDetail("069");
        assertEquals("069 / 14", text(detail, R.id.stempel_number));
        assertEquals("Gipfelkreuz", text(detail, R.id.stempel_name));
        assertEquals("Hochwald", text(detail, R.id.stempel_ort));
        assertEquals("Höhe 1141 m", text(detail, R.id.stempel_altitude));
        assertEquals("Die Stempelstelle Gipfelkreuz liegt bei Hochwald.", text(detail, R.id.stempel_desc));
        // Station 069 shows the hexe icon and a transparent placeholder in the goethe slot.
        assertEquals(R.drawable.ic_hexe, image(detail.findViewById(R.id.detail_icon_hexe)));
        assertEquals(R.drawable.ic_transp, image(detail.findViewById(R.id.detail_icon_goethe)));

        // Next goes from 069 to 088. A left-to-right swipe (100 to 300) steps back to 069, and
        // prev then reaches 045.
        detail.findViewById(R.id.iv_next_icon).performClick();
        assertEquals("088 / 14", text(detail, R.id.stempel_number));
        swipe(detail, 100, 300);
        detail.findViewById(R.id.iv_prev_icon).performClick();
        assertEquals("045 / 14", text(detail, R.id.stempel_number));

        // The nav button makes the shown station the target (045); next moves to 069, and the maps
        // button then sets 069 and opens MapActivity.
        detail.findViewById(R.id.nav_button).performClick();
        startNext(detail, NavigationCompassActivity.class);
        assertEquals("045", AppState.target.getKey());
        detail.findViewById(R.id.iv_next_icon).performClick();
        detail.findViewById(R.id.nav_maps).performClick();
        startNext(detail, MapActivity.class);
        assertEquals("069", AppState.target.getKey());
    }

    @Test
    public void stepsStopAtBothEnds() {
        StempelDetailActivity first = openDetail("001");
        // Prev on the first station 001 stays on 001, and a right-to-left swipe on the last
        // station 222 stays on 222.
        first.findViewById(R.id.iv_prev_icon).performClick();
        assertEquals("001 / 14", text(first, R.id.stempel_number));
        StempelDetailActivity last = openDetail("222");
        swipe(last, 300, 100);
        assertEquals("222 / 14", text(last, R.id.stempel_number));
    }

    /** Saves the stamping dialog of the station shown. */
    private static void saveFound(StempelDetailActivity detail, boolean found, Date date) {
        // The picker takes a full year and a zero-based month, and Date.getYear() counts from
        // 1900, hence the +1900.
        detail.findViewById(R.id.found_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ToggleButton) dialog.findViewById(R.id.dialog_stamping_found)).setChecked(found);
        ((DatePicker) dialog.findViewById(R.id.dialog_stamping_datepicker)).updateDate(date.getYear() + 1900, date.getMonth(), date.getDate());
        dialog.findViewById(R.id.save_button).performClick();
    }

    private static int foundIcon(StempelDetailActivity detail) {
        // Index 1 of getCompoundDrawables() is the top drawable, which shows the stamped state.
        return shadowOf(((android.widget.Button) detail.findViewById(R.id.found_button)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void stampingIsStoredAndSurvivesARestart() throws Exception {
        // The Date constructor takes the year minus 1900 and a zero-based month, and the time of
        // day is midnight.
        Date first = new Date(2026 - 1900, 5, 14);
        Date second = new Date(2024 - 1900, 9, 20);
        StempelDetailActivity detail = openDetail("069");
        saveFound(detail, true, first);
        // A saved stamp replaces the button text with the date, formatted by
        // TextFormatter.formatDate with style 3.
        assertEquals(TextFormatter.formatDate(first, 3), text(detail, R.id.found_button));
        detail.findViewById(R.id.iv_next_icon).performClick();
        saveFound(detail, true, second);
        assertEquals(TextFormatter.formatDate(second, 3), text(detail, R.id.found_button));
        assertEquals(R.drawable.stamped_on, foundIcon(detail));

        // Station 069 keeps its own date after moving to 088, so each stamp is stored per station.
        assertTrue(AppState.session.isVisited("069"));
        assertEquals(first, AppState.session.getTimestamp("069"));
        assertTrue(AppState.stations.get("088").isFound());
        // The stored XML must hold the number, the found flag and both stamp times in epoch
        // milliseconds.
        String stored = new String(Files.readAllBytes(personalDataFile().toPath()), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("<nummer>069</nummer>") && stored.contains("<found>true</found>")
                && stored.contains("<stamptime>" + first.getTime() + "</stamptime>")
                && stored.contains("<stamptime>" + second.getTime() + "</stamptime>"));

        // Saving "not found" on 069 clears the visit, resets the station date to epoch 0, and
        // shows "unbekannt" with the stamped_off icon.
        detail.findViewById(R.id.iv_prev_icon).performClick();
        saveFound(detail, false, first);
        assertFalse(AppState.session.isVisited("069"));
        assertEquals(0L, AppState.stations.get("069").getDate().getTime());
        assertEquals("unbekannt", text(detail, R.id.found_button));
        assertEquals(R.drawable.stamped_off, foundIcon(detail));

        // After the restart 088 keeps its date, its dialog opens with the found toggle already on,
        // and 069 stays unstamped.
        newProcess();
        detail = openDetail("088");
        assertEquals(TextFormatter.formatDate(second, 3), text(detail, R.id.found_button));
        detail.findViewById(R.id.found_button).performClick();
        assertTrue(((ToggleButton) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_stamping_found)).isChecked());
        assertEquals("unbekannt", text(openDetail("069"), R.id.found_button));
    }

    private static void saveRating(StempelDetailActivity detail, float rating) {
        detail.findViewById(R.id.rate_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar1)).setRating(rating);
        dialog.findViewById(R.id.save_button).performClick();
    }

    @Test
    public void ratingIsStoredAndShown() throws Exception {
        StempelDetailActivity detail = openDetail("012");
        saveRating(detail, 3.5f);
        // The rating button shows the value with one decimal, as formatted by
        // TextFormatter.formatFloat.
        assertEquals(TextFormatter.formatFloat(3.5f, 1, 1), text(detail, R.id.rate_button));
        detail.findViewById(R.id.iv_next_icon).performClick();
        saveRating(detail, 2f);
        assertEquals(TextFormatter.formatFloat(2f, 1, 1), text(detail, R.id.rate_button));

        // Rating the next station (022) must not overwrite 012's rating in the session.
        assertEquals(3.5f, AppState.session.getRating("012"), 0f);
        newProcess();
        assertEquals(TextFormatter.formatFloat(3.5f, 1, 1), text(openDetail("012"), R.id.rate_button));
        SearchActivity list = openList();
        ListView rows = list.getListView();
        search(list, "012");
        shadowOf(rows).populateItems();
        // After the restart the list row for 012 shows the half-star drawable stars_35 for 3.5.
        assertEquals(R.drawable.stars_35, image(rows.getChildAt(0).findViewById(R.id.rating)));
    }

    /**
     * The longitude is always 10.6, so distance from the test location depends only on latitude.
     */
    private static Checkpoint station(String title, String name, float rating, long date, double latitude) {
        Checkpoint station = new Checkpoint();
        station.setNumber(title);
        station.setName(name);
        station.setRating(rating);
        station.setDate(new Date(date));
        station.setLatitude(latitude);
        station.setLongitude(10.6);
        return station;
    }

    private static String sorted(int mode, Checkpoint... stations) {
        // Sorts a mutable ArrayList copy of the given stations with CommonLogic.sortRecords and
        // returns their numbers in the resulting order.
        ArrayList<Checkpoint> list = new ArrayList<>(Arrays.asList(stations));
        CommonLogic.sortRecords(list, mode);
        return titles(list);
    }

    /**
     * Does the same as the adapter version, but for a plain list.
     */
    private static String titles(List<?> stations) {
        StringBuilder titles = new StringBuilder();
        for (Object station : stations) {
            titles.append(((Checkpoint) station).getNumber()).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void entryComparatorOrdersByNumberNameRatingDistanceAndDate() {
        // The current position is latitude 51.8. Station c (51.81) is 0.01 away, a (51.9) is 0.1
        // away and b (51.5) is 0.3 away.
        Location here = new Location("gps");
        here.setLatitude(51.8);
        here.setLongitude(10.6);
        AppState.location = here;
        Checkpoint a = station("007", "Zeche", 2f, 3000L, 51.9);
        Checkpoint b = station("001", "Mühle", 4.5f, 1000L, 51.5);
        Checkpoint c = station("045", "Anger", -1f, 2000L, 51.81);

        // Mode 0 sorts by number. Mode 1 sorts by name (Anger, Mühle, Zeche). Mode 2 sorts by
        // rating from high to low (4.5, 2, -1). Mode 3 puts the nearest first (c, a, b). Mode 4
        // puts the newest date first (3000, 2000, 1000).
        assertEquals("001 007 045", sorted(0, a, b, c));
        assertEquals("045 001 007", sorted(1, a, b, c));
        assertEquals("001 007 045", sorted(2, a, b, c));
        assertEquals("045 007 001", sorted(3, a, b, c));
        assertEquals("007 045 001", sorted(4, a, b, c));
    }

    @Test
    public void searchHonoursTheHideFlagsAndTheNumberRule() throws Exception {
        // 045, 222 and 101 are stamped, which makes the hide flags testable on both search paths.
        writePersonalData(achievements(stamp("045", true, 0, 1L), stamp("222", true, 0, 1L), stamp("101", true, 0, 1L)));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PlaceLogic places = new PlaceLogic();

        // Name search ignores case. The first flag hides stamped stations, so no "berg" match is
        // left; the second flag keeps only stamped ones, so both matches stay.
        assertEquals("045 222", titles(places.findLocationsByName(screen, "BERG", false, false)));
        assertEquals("", titles(places.findLocationsByName(screen, "berg", true, false)));
        assertEquals("045 222", titles(places.findLocationsByName(screen, "berg", false, true)));
        // Number search matches any number containing the term, so "1" gives seven stations; the
        // hide flags drop or keep 101, the only stamped one among them.
        assertEquals("001 012 101 117 140 155 178", titles(places.findLocations(screen, "1", false, false)));
        assertEquals("001 012 117 140 155 178", titles(places.findLocations(screen, "1", true, false)));
        assertEquals("101", titles(places.findLocations(screen, "1", false, true)));
        // A full number still returns 045 although it is stamped and the first flag is set; a term
        // with a non-digit ("45x") returns nothing.
        assertEquals("045", titles(places.findLocations(screen, "045", true, false)));
        assertEquals("", titles(places.findLocations(screen, "45x", false, false)));
    }

    @Test
    public void personalDataRoundTripsThroughWriterAndStampParser() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh VisitTracker holds only this test's data: 069 visited, rated and timed, and 012
        // rated only.
        AppState.session = new VisitTracker();
        AppState.session.addVisit("069");
        AppState.session.putRating("069", 4f);
        AppState.session.putTimestamp("069", new Date(1700000000000L));
        AppState.session.putRating("012", 2.5f);

        new PersonalDataXmlWriter().store(screen);

        // StampParser returns one Stamp per station with data: 069 first, then the rating-only 012
        // with found false.
        ArrayList<?> stamps = new StampParser().parse(new FileInputStream(personalDataFile()));
        assertEquals(2, stamps.size());
        Stamp found = (Stamp) stamps.get(0);
        assertEquals("069", found.number);
        assertTrue(found.found);
        assertEquals(4f, found.rating, 0f);
        assertEquals(1700000000000L, found.stampTime.getTime());
        Stamp rated = (Stamp) stamps.get(1);
        assertEquals("012", rated.number);
        assertFalse(rated.found);
        assertEquals(2.5f, rated.rating, 0f);
        // After the store, AppState.stations also carries the session's found flag and rating.
        assertTrue(AppState.stations.get("069").isFound());
        assertEquals(2.5f, AppState.stations.get("012").getRating(), 0f);
    }
}

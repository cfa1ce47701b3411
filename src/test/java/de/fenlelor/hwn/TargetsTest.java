/*
 * Robolectric tests of the own-targets list and the traders list, both opened from MainActivity,
 * plus a storage round trip of own places and the distance order of nearby places. Before each
 * test, fix() sets the last known GPS location to 51.790, 10.600. Expected distances are computed
 * from that same fix with LocationLogic, so the tests track its rounding and format rather than
 * fixed strings. Own places live in the static map AppState.myPlaces, keyed by creation time. Rows
 * are located through the order of that map's keys, and newProcess() between steps checks what was
 * kept in storage.
 */
package de.fenlelor.hwn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.gui.activity.MainActivity;
import de.fenlelor.hwn.gui.activity.MapActivity;
import de.fenlelor.hwn.gui.activity.MyTargetsActivity;
import de.fenlelor.hwn.gui.activity.NavigationCompassActivity;
import de.fenlelor.hwn.gui.activity.TradersActivity;
import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.model.NearbyPlace;
import de.fenlelor.hwn.model.TimedPlace;
import de.fenlelor.hwn.parser.xml.MyPlacesParser;
import de.fenlelor.hwn.storage.PersonalDataXmlWriter;
import de.fenlelor.hwn.util.AppState;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 12 and 13: my targets and traders. */
public class TargetsTest extends AppTest {
    /**
     * The fix given to the location service, kept so that expected distances are measured from the
     * same point the screens use.
     */
    private Location fix;

    @Before
    public void fix() {
        // Recorded as the last known location of the "gps" provider on the shadow LocationManager;
        // the targets screen is expected to show its 51.79 as the own latitude.
        fix = location(51.790, 10.600);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation("gps", fix);
    }

    /**
     * Builds one myplace element in the stored XML form: the name, ts in milliseconds, and the
     * coordinates as Java prints doubles, so 51.8 stays "51.8".
     */
    private static String place(String name, long time, double latitude, double longitude) {
        return "<myplace><name>" + name + "</name><ts>" + time + "</ts><mylatitude>" + latitude + "</mylatitude><mylongitude>"
                + longitude + "</mylongitude></myplace>";
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the targets screen the way a user does, by clicking button_mytargets on a freshly
     * built MainActivity; startNext hands back the started MyTargetsActivity.
     */
    private MyTargetsActivity openTargets() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_mytargets).performClick();
        return startNext(main, MyTargetsActivity.class);
    }

    private static ListView rows(MyTargetsActivity targets) {
        // populateItems makes the shadow ListView create its child rows, so getChildAt can return
        // them; rows(...) is called again after each change to get the current rows.
        ListView list = targets.findViewById(R.id.list_mytargets);
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Sets all three fields and then taps save; the same dialog is reused when a save is rejected,
     * which the validation steps below rely on.
     */
    private static void fill(Dialog dialog, String name, String latitude, String longitude) {
        ((EditText) dialog.findViewById(R.id.edittext_myplace_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.edittext_myplace_lat)).setText(latitude);
        ((EditText) dialog.findViewById(R.id.edittext_myplace_long)).setText(longitude);
        dialog.findViewById(R.id.button_myplace_save).performClick();
    }

    /**
     * Message of the latest AlertDialog, used to read the warning that follows a rejected save.
     */
    private static String message() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void myTargetsAreListedAddedEditedDeletedAndStored() throws Exception {
        // One stored place, "Parkplatz", created at ts 1700000000000; that key is used below to
        // find its row.
        writePersonalData("<myplaces>" + place("Parkplatz", 1700000000000L, 51.8, 10.6) + "</myplaces>");
        MyTargetsActivity targets = openTargets();

        // The own position is shown with six decimals: 51.79 from the fix, passed through
        // formatDouble(51.79, 6, 6).
        assertEquals(TextFormatter.formatDouble(51.79, 6, 6), ((TextView) targets.findViewById(R.id.tv_latitude)).getText().toString());
        View row = rows(targets).getChildAt(0);
        assertEquals("Parkplatz", text(row, R.id.tv_placename));
        // The place lies 0.01 degrees of latitude north of the fix on the same longitude, roughly
        // 1.1 km; the expected text goes through LocationLogic, so only the value and its format
        // are compared.
        assertEquals(LocationLogic.formatDistance((float) LocationLogic.distanceBetween(fix, location(51.8, 10.6))),
                text(row, R.id.tv_placedist));
        assertEquals(TextFormatter.formatDateTime(new Date(1700000000000L), TextFormatter.dateTimeFormat), text(row, R.id.tv_createTs));

        targets.findViewById(R.id.imagebutton_addtarget).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // The add dialog is prefilled with the current latitude as "51.79", without the
        // six-decimal padding of the header.
        assertEquals("51.79", ((EditText) add.findViewById(R.id.edittext_myplace_lat)).getText().toString());
        // Each bad entry is expected to give its own warning: an empty name, then the longitude
        // "zehn", then the latitude "einundfünfzig"; the dialog must stay open after all three.
        fill(add, "", "51.7", "10.5");
        assertEquals(targets.getString(R.string.warning_myplaces_name), message());
        fill(add, "Hütte", "51.7", "zehn");
        assertEquals(targets.getString(R.string.warning_myplaces_longitude), message());
        fill(add, "Hütte", "einundfünfzig", "10.5");
        assertEquals(targets.getString(R.string.warning_myplaces_latitude), message());
        assertTrue(add.isShowing());
        // A decimal comma, as in "51,7", is accepted, so this save goes through and the dialog
        // closes.
        fill(add, "Hütte", "51,7", "10.5");
        assertFalse(add.isShowing());
        // The new place joins the stored one, giving two entries in AppState.myPlaces and two
        // rows.
        assertEquals(2, AppState.myPlaces.size());
        assertEquals(2, rows(targets).getCount());

        // The index of key 1700000000000 in the map's key order is used as the row index, which
        // relies on the list showing the places in that same order.
        row = rows(targets).getChildAt(Arrays.asList(AppState.myPlaces.keySet().toArray()).indexOf(1700000000000L));
        row.findViewById(R.id.button_placeedit).performClick();
        // Editing through the row's dialog keeps the key, so the renamed place is still found
        // under 1700000000000.
        fill(ShadowDialog.getLatestDialog(), "Wanderparkplatz", "51.8", "10.6");
        assertEquals("Wanderparkplatz", AppState.myPlaces.get(1700000000000L).getName());

        // After newProcess() the screen is opened again and must still show two rows and the new
        // name, which checks what was written to storage.
        newProcess();
        targets = openTargets();
        assertEquals(2, rows(targets).getCount());
        row = rows(targets).getChildAt(Arrays.asList(AppState.myPlaces.keySet().toArray()).indexOf(1700000000000L));
        assertEquals("Wanderparkplatz", text(row, R.id.tv_placename));
        row.findViewById(R.id.button_placenav).performClick();
        startNext(targets, NavigationCompassActivity.class);
        // Navigating must set AppState.target to the very object held in myPlaces, not an equal
        // copy.
        assertSame(AppState.myPlaces.get(1700000000000L), AppState.target);

        // Delete asks first: the negative answer keeps both places, and the positive one removes
        // this row's place, leaving "Hütte" as the only row.
        row.findViewById(R.id.button_placedelete).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, AppState.myPlaces.size());
        row.findViewById(R.id.button_placedelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, AppState.myPlaces.size());
        assertEquals("Hütte", text(rows(targets).getChildAt(0), R.id.tv_placename));
        // The deletion must also reach storage: after another newProcess() only one row remains.
        newProcess();
        assertEquals(1, rows(openTargets()).getCount());
    }

    @Test
    public void withoutFixTheCoordinatesAreUnknown() throws Exception {
        fix();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With no last known location, both coordinate views are expected to read "unbekannt".
        shadowOf(locations).setLastKnownLocation("gps", null);
        MyTargetsActivity targets = openTargets();
        assertEquals("unbekannt", ((TextView) targets.findViewById(R.id.tv_latitude)).getText().toString());
        assertEquals("unbekannt", ((TextView) targets.findViewById(R.id.tv_longitude)).getText().toString());
    }

    @Test
    public void tradersNearestFirst() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.traders_button).performClick();
        TradersActivity traders = startNext(main, TradersActivity.class);

        ListView list = traders.findViewById(R.id.list_traders);
        shadowOf(list).populateItems();
        // Each name is followed by ';', so the expected string ends in ';' and any extra, missing
        // or reordered row breaks the match.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(text(list.getChildAt(i), R.id.tv_tradername)).append(';');
        }
        // The four traders are expected nearest first, measured from the fix at 51.790, 10.600.
        assertEquals("Wanderladen Bergstadt;Touristinfo Talheim;Gasthaus Seeburg;Kiosk Felsheim;", names.toString());
        View first = list.getChildAt(0);
        assertEquals("Marktplatz 1", text(first, R.id.tv_traderstreet));
        assertEquals("Bergstadt", text(first, R.id.tv_traderort));
        assertEquals("0123 456701", text(first, R.id.tv_tradertel));
        // The first trader is expected at 51.803, 10.611, and its distance is derived from the
        // same fix through LocationLogic.
        assertEquals(LocationLogic.formatDistance((float) LocationLogic.distanceBetween(fix, location(51.803, 10.611))),
                text(first, R.id.tv_traderdist));
        // The map button must open MapActivity with this trader as AppState.target.
        first.findViewById(R.id.button_tradermap).performClick();
        startNext(traders, MapActivity.class);
        assertEquals("Wanderladen Bergstadt", AppState.target.getName());
    }

    @Test
    public void ownPlacesRoundTripAndPlacesSortByDistance() throws Exception {
        // No app screen is needed; a bare Activity serves as the argument that store takes.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TimedPlace place = new TimedPlace();
        // The name holds '<' and '>', so the round trip checks that XML markup characters in a
        // name come back unchanged.
        place.setName("Quelle <am> Hang");
        place.setTime(1700000000000L);
        place.setLatitude(51.75);
        place.setLongitude(10.45);
        // A fresh map holding only this place replaces AppState.myPlaces, so exactly one myplace
        // is expected back, as read.size() checks.
        AppState.myPlaces = new HashMap<>();
        AppState.myPlaces.put(place.getTime(), place);
        new PersonalDataXmlWriter().store(screen);

        // personalDataFile() is parsed back directly; the parser returns an untyped list, hence
        // the cast to TimedPlace.
        ArrayList<?> read = new MyPlacesParser().parse(new FileInputStream(personalDataFile()));
        assertEquals(1, read.size());
        TimedPlace back = (TimedPlace) read.get(0);
        assertEquals("Quelle <am> Hang", back.getName());
        assertEquals(1700000000000L, back.getTime());
        // A delta of 0.0 demands that the coordinates survive exactly, not just approximately.
        assertEquals(51.75, back.getLatitude(), 0.0);
        assertEquals(10.45, back.getLongitude(), 0.0);

        // The sort below is expected to measure from AppState.location, so the fix is set there
        // first.
        AppState.location = fix;
        // far has only latitude 52.5, about 79 km north of the fix before any longitude
        // difference, while near at 51.8, 10.6 is about 1.1 km away.
        NearbyPlace far = new NearbyPlace();
        far.setLatitude(52.5);
        NearbyPlace near = new NearbyPlace();
        near.setLatitude(51.8);
        near.setLongitude(10.6);
        ArrayList<NearbyPlace> places = new ArrayList<>(Arrays.asList(far, near));
        Collections.sort(places);
        assertSame(near, places.get(0));
        // compareTo(null) is expected to return 0 rather than throw.
        assertEquals(0, near.compareTo(null));
    }
}

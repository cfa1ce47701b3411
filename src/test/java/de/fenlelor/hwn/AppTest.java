/*
 * Base of the Robolectric tests. newProcess resets the static fields of AppState and Settings
 * before every test, so state from an earlier test in the same JVM cannot leak. The helpers build
 * personal-data XML, write it to external storage, answer dialogs and wait for activities started
 * by clicks. Subclasses write data first and then start the screens that read it, and startNext is
 * the usual way to follow a click to the next screen.
 */
package de.fenlelor.hwn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.util.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Base of the app's tests: each test starts as a new process of the app would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void newProcess() throws Exception {
        // Static fields outlive a single test, so each one is set back to a fixed start value,
        // including the private filterList cache.
        AppState.target = null;
        AppState.location = null;
        AppState.session = null;
        AppState.stations = null;
        AppState.myPlaces = null;
        AppState.filterMode = 0;
        // filterList is private, so it is cleared through reflection. Renaming it makes every test
        // fail here with NoSuchFieldException.
        Field cache = AppState.class.getDeclaredField("filterList");
        cache.setAccessible(true);
        cache.set(null, null);
        Settings.locale = "de_DE";
        Settings.dataVersionText = "unbekannt";
        Settings.tipOfTheDay = true;
        Settings.persDataFilePath = "??";
        Settings.compassType = 0;
        Settings.mapType = 3;
        Settings.stampSortLabel = "Stempel nach Nummer";
        Settings.hideKnown = false;
        Settings.hideUnknown = false;
        Settings.stampSort = 0;
        Settings.compassPitchRoll = true;
    }

    /** The personal data file on external storage. */
    protected static File personalDataFile() {
        // DataFileTest finds this file in the chooser as hwn_persdata.xml and expects its import
        // to be disabled.
        return new File(Environment.getExternalStorageDirectory(), Settings.persDataFileName);
    }

    /** Writes the personal data file with the given elements inside its root. */
    protected static void writePersonalData(String content) throws IOException {
        write(personalDataFile(), content);
    }

    protected static void write(File file, String content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Wraps the content in the XML declaration and the hwn_personaldata root, encoded as
            // UTF-8 so names such as Hütte are kept. The file is overwritten, and
            // try-with-resources closes the stream.
            out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><hwn_personaldata>" + content
                    + "</hwn_personaldata>").getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Builds one stempel element using Java's string forms, so a rating of 0 is written as 0.0 and
     * found as true or false.
     */
    protected static String stamp(String number, boolean found, float rating, long time) {
        return "<stempel><nummer>" + number + "</nummer><found>" + found + "</found><rating>" + rating
                + "</rating><stamptime>" + time + "</stamptime></stempel>";
    }

    protected static String achievements(String... stamps) {
        // hwn_achievments is spelled as the tests' data uses it. No arguments give an empty
        // element.
        return "<hwn_achievments>" + String.join("", stamps) + "</hwn_achievments>";
    }

    protected static Location location(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs what the main thread has queued, as the platform would after a click. */
    protected static void idle() {
        // Robolectric's paused main looper does not run posted work by itself, so tests call this
        // after clicks and background work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the yes/no dialog shown last with the given button. */
    protected static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Waits for the screen that a click started (listeners start some from a thread). */
    protected static Intent nextStarted(Activity from) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, running the looper each
        // round so work posted from threads is delivered. getNextStartedActivity removes the
        // intent it returns.
        for (int i = 0; i < 500; i++) {
            idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no activity started");
    }

    /** Waits for the screen that a click started and starts it as the platform would. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> screen) throws InterruptedException {
        Intent intent = nextStarted(from);
        // Requires an explicit component naming the expected class, then builds the activity from
        // that very intent so its extras reach onCreate.
        assertNotNull(intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}

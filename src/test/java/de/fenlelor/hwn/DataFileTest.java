/*
 * Tests the data file screen (statistics, clearing with a backup, export) and the import path from
 * the file chooser to DataImportActivity. Each test writes personal data, opens MainActivity, goes
 * through Settings to DataFileActivity and, for imports, steers FileChooserActivity by reflection
 * into a folder on external storage. Results are checked in AppState, on the screens and in the
 * files written back, with a fresh process simulated where a reload is needed.
 */
package de.fenlelor.hwn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import de.fenlelor.hwn.adapter.ResultItem;
import de.fenlelor.hwn.gui.activity.DataFileActivity;
import de.fenlelor.hwn.gui.activity.DataImportActivity;
import de.fenlelor.hwn.gui.activity.FileChooserActivity;
import de.fenlelor.hwn.gui.activity.MainActivity;
import de.fenlelor.hwn.gui.activity.SettingsActivity;
import de.fenlelor.hwn.logic.AchievementLogic;
import de.fenlelor.hwn.logic.StatisticsLogic;
import de.fenlelor.hwn.model.Counters;
import de.fenlelor.hwn.model.StampSession;
import de.fenlelor.hwn.util.AppState;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 15 and 16: the data file screen and the import. */
public class DataFileTest extends AppTest {

    /**
     * One own place; its ts value is the key AppState.myPlaces uses, as the overwrite test's key
     * set shows.
     */
    private static final String PLACE = "<myplaces><myplace><name>Parkplatz</name><ts>1700000000000</ts>"
            + "<mylatitude>51.8</mylatitude><mylongitude>10.6</mylongitude></myplace></myplaces>";

    /**
     * Reaches the data file screen the way a user does: settings menu item, then the data file
     * button.
     */
    private static DataFileActivity openDataFile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        SettingsActivity settings = startNext(main, SettingsActivity.class);
        settings.findViewById(R.id.settings_button_datafile).performClick();
        return startNext(settings, DataFileActivity.class);
    }

    @Test
    public void dataFileShowsStatisticsClearsWithBackupAndExports() throws Exception {
        writePersonalData(PLACE + achievements(stamp("001", true, 0, 1L), stamp("069", true, 2, 1L), stamp("012", false, 3, 0L)));
        DataFileActivity screen = openDataFile();

        assertEquals(personalDataFile().getAbsolutePath(), text(screen, R.id.textView_dataFile));
        // Counts are zero-padded to three digits. Of the three stamps written only 001 and 069 are
        // found, giving 002, and the one place gives 001.
        assertEquals("Stempelstellen: 014\nGefundene Stempel: 002\nEigene Orte: 001\n", text(screen, R.id.textView_dataFileStatistics));

        screen.findViewById(R.id.button_cleandata).performClick();
        // The negative answer leaves the session with both visits.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, AppState.session.countVisited());

        screen.findViewById(R.id.button_cleandata).performClick();
        // The positive answer first copies the old file to hwn_persdata.xml.bak next to it, then
        // clears the found stamps while keeping own places.
        answer(DialogInterface.BUTTON_POSITIVE);
        File backup = new File(Environment.getExternalStorageDirectory(), "hwn_persdata.xml.bak");
        assertTrue(new String(Files.readAllBytes(backup.toPath()), StandardCharsets.UTF_8).contains("<nummer>069</nummer>"));
        assertEquals("Gelöscht. Sicherung: '" + backup.getAbsolutePath() + "'", text(screen, R.id.textview_clearinfo));
        assertEquals(0, AppState.session.countVisited());
        String stored = new String(Files.readAllBytes(personalDataFile().toPath()), StandardCharsets.UTF_8);
        assertFalse(stored.contains("<found>true</found>"));
        assertTrue(stored.contains("Parkplatz"));
        // A newly built screen rereads the file and now shows 000 found.
        assertEquals("Stempelstellen: 014\nGefundene Stempel: 000\nEigene Orte: 001\n",
                text(Robolectric.buildActivity(DataFileActivity.class).setup().get(), R.id.textView_dataFileStatistics));

        screen.findViewById(R.id.button_exportdata).performClick();
        // Export hands the file to another app through ACTION_SEND with a file Uri as
        // EXTRA_STREAM.
        Intent export = nextStarted(screen);
        assertEquals(Intent.ACTION_SEND, export.getAction());
        assertEquals(Uri.fromFile(personalDataFile()), export.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The chooser starts at the device's /sdcard/, which the host lacks: it is shown the external storage instead. */
    private static FileChooserActivity chooserAt(DataFileActivity screen, File folder) throws Exception {
        screen.findViewById(R.id.button_importdata).performClick();
        FileChooserActivity chooser = startNext(screen, FileChooserActivity.class);
        // loadDirectory is private, so it is invoked reflectively with the folder to list.
        Method load = FileChooserActivity.class.getDeclaredMethod("loadDirectory", File.class);
        load.setAccessible(true);
        load.invoke(chooser, folder);
        return chooser;
    }

    private static String rows(FileChooserActivity chooser) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < chooser.getListAdapter().getCount(); i++) {
            // Titles are joined with ';' so a whole listing can be compared as one string.
            rows.append(((ResultItem) chooser.getListAdapter().getItem(i)).getTitle()).append(';');
        }
        return rows.toString();
    }

    private static void click(FileChooserActivity chooser, String name) {
        ListView list = chooser.getListView();
        shadowOf(list).populateItems();
        // The name must be in the listing, because indexOf returns -1 otherwise.
        shadowOf(list).performItemClick(java.util.Arrays.asList(rows(chooser).split(";")).indexOf(name));
    }

    private static DataImportActivity choose(FileChooserActivity chooser, String name) throws Exception {
        click(chooser, name);
        return startNext(chooser, DataImportActivity.class);
    }

    private DataImportActivity importScreen() throws Exception {
        // The current file holds found 001 and 069 plus Parkplatz. backup/old.xml holds found 069,
        // found 140 rated 4, unfound 012 and the Hütte place, and there is also an empty
        // subfolder.
        writePersonalData(PLACE + achievements(stamp("001", true, 0, 1L), stamp("069", true, 2, 1L)));
        File folder = new File(Environment.getExternalStorageDirectory(), "backup");
        folder.mkdir();
        new File(folder, "sub").mkdir();
        write(new File(folder, "old.xml"), "<myplaces><myplace><name>Hütte</name><ts>1600000000000</ts><mylatitude>51.7</mylatitude>"
                + "<mylongitude>10.5</mylongitude></myplace></myplaces>"
                + achievements(stamp("069", true, 0, 1L), stamp("140", true, 4, 5L), stamp("012", false, 3, 0L)));
        FileChooserActivity chooser = chooserAt(openDataFile(), Environment.getExternalStorageDirectory());
        // The listing starts with ".." and lists folders before files: sub precedes old.xml
        // although "o" sorts before "s".
        assertTrue(rows(chooser).startsWith("..;backup;"));
        click(chooser, "backup");
        assertEquals("..;sub;old.xml;", rows(chooser));
        // Going up with ".." and back in shows navigation works both ways before the file is
        // chosen.
        click(chooser, "..");
        assertTrue(rows(chooser).startsWith("..;backup;"));
        click(chooser, "backup");
        return choose(chooser, "old.xml");
    }

    private static void runImport(DataImportActivity screen) throws InterruptedException {
        screen.findViewById(R.id.button_import).performClick();
        // The import finishes the screen from another thread. The loop waits up to about five
        // seconds, running the looper between sleeps.
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void importOverwritesWithTheFilesStampsAndPlaces() throws Exception {
        DataImportActivity screen = importScreen();
        // Statistics of old.xml: 3 stamps, of which only 069 is already found in the loaded data,
        // so 1 known and 2 unknown. Two are stamped and there is 1 place.
        assertEquals("Stempel gesamt: 003\nBekannt: 001\nUnbekannt: 002\nGestempelt: 002\nNicht gestempelt: 001\nEigene Orte: 001\n",
                text(screen, R.id.textView_importSourceStatistics));
        assertEquals("Stempelstellen: 014\nGefundene Stempel: 002\nEigene Orte: 001\n", text(screen, R.id.textView_dataFileStatistics));
        assertTrue(screen.findViewById(R.id.button_import).isEnabled());

        // radio_import1 chooses overwrite. Afterwards only the file's found stamps, 069 and 140,
        // and its single place remain.
        screen.findViewById(R.id.radio_import1).performClick();
        runImport(screen);
        assertEquals("[069, 140]", new java.util.TreeSet<>(AppState.session.getVisited()).toString());
        assertEquals("[1600000000000]", AppState.myPlaces.keySet().toString());
        // Simulates a restart so loadVisits has to read the rewritten file, which now contains
        // Hütte.
        newProcess();
        AchievementLogic.loadVisits(screen);
        assertEquals(2, AppState.session.countVisited());
        assertTrue(new String(Files.readAllBytes(personalDataFile().toPath()), StandardCharsets.UTF_8).contains("Hütte"));
    }

    @Test
    public void importMergesAndIsOffForTheCurrentFile() throws Exception {
        DataImportActivity screen = importScreen();
        // The default option merges: visits become the union 001, 069, 140, both places are kept,
        // and 140 takes the file's rating and found flag.
        runImport(screen);
        assertEquals("[001, 069, 140]", new java.util.TreeSet<>(AppState.session.getVisited()).toString());
        assertEquals(2, AppState.myPlaces.size());
        assertEquals(4f, AppState.session.getRating("140"), 0f);
        assertTrue(AppState.stations.get("140").isFound());

        FileChooserActivity chooser = chooserAt(openDataFile(), Environment.getExternalStorageDirectory());
        // Choosing the current personal data file disables the import button, and so does a screen
        // started without any chosen file.
        DataImportActivity current = choose(chooser, "hwn_persdata.xml");
        assertFalse(current.findViewById(R.id.button_import).isEnabled());
        DataImportActivity noFile = Robolectric.buildActivity(DataImportActivity.class).setup().get();
        assertFalse(noFile.findViewById(R.id.button_import).isEnabled());
    }

    @Test
    public void statisticsCountTheStampsAndPlacesOfAFile() throws Exception {
        writePersonalData(achievements(stamp("001", true, 0, 1L)));
        AchievementLogic.loadVisits(Robolectric.buildActivity(android.app.Activity.class).get());
        File file = new File(Environment.getExternalStorageDirectory(), "other.xml");
        write(file, PLACE + achievements(stamp("001", true, 0, 1L), stamp("069", true, 0, 1L), stamp("012", false, 3, 0L),
                stamp("140", false, 0, 0L)));

        // The file is compared with the session loaded above: total 4, stamped 2 (001 and 069),
        // known 1 (001, found in the session), unknown 3.
        StampSession session = StatisticsLogic.parseStatisticsData(new FileInputStream(file));
        Counters counts = session.getCounters();
        assertEquals(4, counts.getImportTotalCount());
        assertEquals(2, counts.getImportStampedCount());
        assertEquals(1, counts.getImportKnownCount());
        assertEquals(3, counts.getImportUnknownCount());
        assertEquals(1, counts.getImportMyPlacesCount());
        assertEquals(4, session.getStamps().size());
        assertEquals(1, session.getMyPlaces().size());
        // A null stream gives an empty session with zero counts rather than an exception.
        assertEquals(0, StatisticsLogic.parseStatisticsData(null).getCounters().getImportTotalCount());
    }
}

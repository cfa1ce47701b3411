/*
 * Drives the achievement list, card detail and overview grid through Robolectric, starting from
 * personal data written with the AppTest helpers. It then checks card counts, progress texts,
 * icons, detail texts, drawn pixels and filter modes. It also exercises the stamp-card models
 * directly: the extended card's 069/140 rule, required cards built from checkpoints, the uncapped
 * other card, secondary summaries and plain cards counted by AchievementLogic. Expected station
 * names and card totals come from data the app loads, not from this file.
 */
package de.fenlelor.hwn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.fenlelor.apputils.gui.component.TextProgressBar;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.gui.activity.AchievmentActivity;
import de.fenlelor.hwn.gui.activity.AchievmentDetailActivity;
import de.fenlelor.hwn.gui.activity.GesamtViewActivity;
import de.fenlelor.hwn.gui.activity.MainActivity;
import de.fenlelor.hwn.gui.activity.MapActivity;
import de.fenlelor.hwn.gui.activity.StempelDetailActivity;
import de.fenlelor.hwn.gui.custom.StempelkarteView;
import de.fenlelor.hwn.logic.AchievementLogic;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.model.ExtendedStampCard;
import de.fenlelor.hwn.model.RequiredStampCard;
import de.fenlelor.hwn.model.RequiredStampCardOther;
import de.fenlelor.hwn.model.SecondaryStampCard;
import de.fenlelor.hwn.model.StampCard;
import de.fenlelor.hwn.util.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 7 and 8: achievements and the overview grid. */
public class AchievementsTest extends AppTest {

    /**
     * Writes seven found stamps and one unfound but rated stamp, 012, then starts MainActivity so
     * it reads them. Both screen tests expect counts derived from exactly this set.
     */
    private static MainActivity mainWithStamps() throws Exception {
        writePersonalData(achievements(stamp("001", true, 0, 1L), stamp("069", true, 0, 1L), stamp("140", true, 0, 1L),
                stamp("007", true, 0, 1L), stamp("045", true, 0, 1L), stamp("117", true, 0, 1L), stamp("022", true, 0, 1L),
                stamp("012", false, 3, 0L)));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void achievementsShowTheTenCardsAndACardsDetail() throws Exception {
        MainActivity main = mainWithStamps();
        // startNext waits for the intent the click started and builds that activity, which is how
        // every screen change here is followed.
        main.findViewById(R.id.oview_button).performClick();
        AchievmentActivity cards = startNext(main, AchievmentActivity.class);

        ListView list = cards.getListView();
        ListAdapter adapter = list.getAdapter();
        StringBuilder all = new StringBuilder();
        // Each card is summarised as number:stamped/total plus "+" when complete, so a single
        // string comparison checks the order and state of all ten cards.
        for (int i = 0; i < adapter.getCount(); i++) {
            StampCard card = (StampCard) adapter.getItem(i);
            all.append(card.getNumber()).append(':').append(card.getStamped()).append('/').append(card.getTotal())
                    .append(card.isComplete() ? "+ " : "- ");
        }
        // The order is not by number (card 7 comes first), so this string also fixes the adapter's
        // order.
        assertEquals("7:2/2+ 1:3/3+ 2:5/5+ 3:7/8- 4:7/10- 5:6/8- 6:6/6+ 10:4/13- 11:3/3+ 12:0/3- ", all.toString());
        // The getChildAt checks below need row views, and populateItems creates them in the shadow
        // list.
        shadowOf(list).populateItems();
        assertEquals("Stempel 7 / 8", ((TextProgressBar) list.getChildAt(3).findViewById(R.id.progressbar)).getText());
        // Row 3 is card 3 with 7 of 8: 7 * 100 / 8 = 87.5, shown as 88%, next to the "Stempel 7 /
        // 8" bar.
        assertEquals("88%", ((TextView) list.getChildAt(3).findViewById(R.id.textview_percent)).getText().toString());
        // Row 0 is complete card 7 and uses the _on drawable. Row 3 is incomplete card 3 and uses
        // the _off one.
        assertEquals(R.drawable.hwn_07_on, shadowOf(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.icon))
                .getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.hwn_03_off, shadowOf(((android.widget.ImageView) list.getChildAt(3).findViewById(R.id.icon))
                .getDrawable()).getCreatedFromResId());
        // Row 5 is card 5, listed as 6/8, whose bar splits required and secondary counts in the
        // same format SecondaryStampCard.getSummary produces below.
        assertEquals("Pflicht 1 / 4 Sekundär  6 / 8", ((TextProgressBar) list.getChildAt(5).findViewById(R.id.progressbar)).getText());

        // Row 7 is card 10 (4/13), whose detail screen is checked next.
        shadowOf(list).performItemClick(7);
        AchievmentDetailActivity detail = startNext(cards, AchievmentDetailActivity.class);
        // The expected percentage is built with the same TextFormatter call the screen uses: 4 *
        // 100 / 13, about 30.77.
        assertEquals("Hexenkarte (" + TextFormatter.formatDouble(4 * 100.0 / 13, 2, 2) + "%)",
                ((TextProgressBar) detail.findViewById(R.id.dialog_nadel_progress)).getText());
        // This requirement text matches the ExtendedStampCard rule tested in
        // extendedCardNeeds069And140AndElevenStamps.
        assertEquals("069, 140 und 11 Stempel", ((TextView) detail.findViewById(R.id.dialog_nadel_reqcount)).getText().toString());
        assertEquals("Hexenabzeichen", ((TextView) detail.findViewById(R.id.dialog_nadel_preis)).getText().toString());
        assertEquals("Die Stempel am Hexenweg.\n\nBenötigte Pflichstempel: \n\n(x) 001 Am Waldsee\n(x) 045 Kapellenberg\n"
                + "(x) 069 Gipfelkreuz\n(x) 140 Teufelsmauer\n(-) 200 Waldgasthaus\n",
                ((TextView) detail.findViewById(R.id.dialog_nadel_beschreibung)).getText().toString());
    }

    /**
     * Renders the grid into an ARGB bitmap and reads pixel (8, 8), inside the first cell. A value
     * of 0 is fully transparent, meaning nothing was filled there.
     */
    private static int pixelOfFirstCell(StempelkarteView grid) {
        Bitmap bitmap = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(bitmap));
        return bitmap.getPixel(8, 8);
    }

    /**
     * A down and an up at the same point and time, which the grid handles as a tap on the cell
     * under it.
     */
    private static void tap(StempelkarteView grid, float x, float y) {
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void overviewGridFillsStampedCellsAndFilters() throws Exception {
        MainActivity main = mainWithStamps();
        main.findViewById(R.id.ach_gesamtbutton).performClick();
        GesamtViewActivity overview = startNext(main, GesamtViewActivity.class);
        StempelkarteView grid = overview.findViewById(R.id.gesamtView);

        // Without a filter the first cell is station 001, which was written as found.
        assertTrue("001 is stamped", pixelOfFirstCell(grid) != 0);
        // The Grenze filter sets filterMode 3 and makes 012 the first cell. Because 012 was
        // written unfound, its cell stays transparent.
        overview.findViewById(R.id.overview_filter_grenze).performClick();
        assertEquals(3, AppState.filterMode);
        assertEquals("012 is not stamped", 0, pixelOfFirstCell(grid));
        Button steiger = overview.findViewById(R.id.overview_filter_steiger);
        // Steiger sets mode 4 and marks its button as active with black text and the pressed
        // background. Its first cell, 022, is found.
        steiger.performClick();
        assertEquals(4, AppState.filterMode);
        assertEquals(overview.getResources().getColor(R.color.black), steiger.getCurrentTextColor());
        assertEquals(R.drawable.shape_button_hwn_pressed, shadowOf(steiger.getBackground()).getCreatedFromResId());
        assertTrue("022 is stamped", pixelOfFirstCell(grid) != 0);

        // Tapping the first cell under mode 4 opens the detail of 022, which is passed as the
        // stempel_number string extra.
        tap(grid, 8, 8);
        StempelDetailActivity detail = startNext(overview, StempelDetailActivity.class);
        assertEquals("022", detail.getIntent().getStringExtra("stempel_number"));

        // Clicking the active filter again resets filterMode to 0 and restores the plain button
        // background.
        steiger.performClick();
        assertEquals(0, AppState.filterMode);
        assertEquals(R.drawable.button_hwn, shadowOf(steiger.getBackground()).getCreatedFromResId());
        // The map opened from the overview gets showall as the string "true", not as a boolean
        // extra.
        overview.findViewById(R.id.overview_mapview).performClick();
        MapActivity map = startNext(overview, MapActivity.class);
        assertEquals("true", map.getIntent().getStringExtra("showall"));
    }

    /**
     * A bare card numbered 10 with the given total; the model tests below derive their caps and
     * percents from this total.
     */
    private static StampCard card(int total) {
        StampCard card = new StampCard();
        card.setNumber(10);
        card.setName("Karte");
        card.setDescription("Text");
        card.setTotal(total);
        return card;
    }

    /**
     * The name is "Ort " plus the number, which is what the expected description lines show.
     */
    private static Checkpoint checkpoint(String title, boolean done) {
        Checkpoint checkpoint = new Checkpoint();
        checkpoint.setNumber(title);
        checkpoint.setName("Ort " + title);
        checkpoint.setFound(done);
        return checkpoint;
    }

    @Test
    public void extendedCardNeeds069And140AndElevenStamps() {
        // For i from 0 to 14 this marks "20" to "28" as found (i < 9) and "29", "210" to "214" as
        // not found, giving nine found other stamps.
        ExtendedStampCard card = new ExtendedStampCard(card(13));
        for (int i = 0; i < 15; i++) {
            card.setStampState("2" + i, i < 9);
        }
        card.setStampState("069", true);
        card.setStampState("140", false);
        // 9 others + 069 = 10. 140 is still missing, so the card is incomplete.
        assertEquals(10, card.getStamped());
        assertFalse(card.isComplete());
        card.setStampState("140", true);
        assertEquals(11, card.getStamped());
        // With 140 found the count is 11, and 069 plus 140 being found completes the card.
        assertTrue(card.isComplete());
        card.setStampState("069", false);
        card.setStampState("29", true);
        card.setStampState("210", true);
        card.setStampState("211", true);
        // 12 found others are capped at 13 - 2 = 11, and with 140 the total is 12. Without 069 the
        // card stays incomplete.
        assertEquals("the others count at most total - 2", 12, card.getStamped());
        assertFalse(card.isComplete());
        // With total 0 nothing counts, even though total - 2 would be negative.
        assertEquals(0, new ExtendedStampCard(card(0)).getStamped());
    }

    @Test
    public void requiredCardsCountTheirStations() {
        // The total of 99 given to the base card is not used. The total becomes the number of
        // added checkpoints, 2 here.
        RequiredStampCard goethe = new RequiredStampCard(card(99));
        goethe.addCheckpoint(checkpoint("007", true));
        goethe.addCheckpoint(checkpoint("117", false));
        goethe.setStampState("007", true);
        goethe.setStampState("117", false);
        assertEquals(2, goethe.getTotal());
        assertEquals(1, goethe.getStamped());
        assertEquals(50.0, goethe.getPercent(), 0.0);
        // The description appends one line per required checkpoint, "(x)" when found and "(-)"
        // when not.
        assertEquals("Text\n\nBenötigte Pflichtstempel: \n\n(x) 007 Ort 007\n(-) 117 Ort 117\n", goethe.getDescription());

        // RequiredStampCardOther keeps the given total and counts every found stamp without
        // capping, so it reports 2 of 1.
        RequiredStampCardOther border = new RequiredStampCardOther(card(1));
        border.setStampState("012", true);
        border.setStampState("088", true);
        assertEquals(1, border.getTotal());
        assertEquals("not capped", 2, border.getStamped());

        SecondaryStampCard climber = new SecondaryStampCard(card(8));
        climber.addCheckpoint(checkpoint("022", true));
        climber.setStampState("022", true);
        // setStamped sets the secondary count, and the summary then shows required 1/1 and
        // secondary 6/8.
        climber.setStamped(6);
        assertEquals("Pflicht 1 / 1 Sekundär  6 / 8", climber.getSummary());
        // The percent covers required and secondary together: (1 + 6) / (1 + 8) * 100, about
        // 77.78.
        assertEquals("exact percent", 7 * 100.0 / 9, climber.getPercent(), 1e-9);
    }

    @Test
    public void plainCardsCountEveryStampUpToTheirTotal() throws Exception {
        // Two found stamps and one rated but unfound stamp; a plain card counts only the found
        // ones.
        writePersonalData(achievements(stamp("001", true, 0, 1L), stamp("069", true, 0, 1L), stamp("140", false, 2, 0L)));
        StampCard card = card(3);
        // Called with a context, after which the card holds 2 of 3 and is incomplete.
        AchievementLogic.checkAchievement(Robolectric.buildActivity(Activity.class).get(), card);
        assertEquals(2, card.getStamped());
        assertFalse(card.isComplete());
        card.setTotal(2);
        // A null context still completes the card once its total is lowered to the 2 found stamps.
        AchievementLogic.checkAchievement(null, card);
        assertTrue(card.isComplete());
        card.setTotal(1);
        // After lowering the total to 1, stamped reads as 1 and percent as 100 with no further
        // check.
        assertEquals("capped", 1, card.getStamped());
        assertEquals(100.0, card.getPercent(), 0.0);
    }
}

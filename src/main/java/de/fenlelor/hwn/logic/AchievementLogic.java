package de.fenlelor.hwn.logic;

import android.app.Activity;
import android.content.Context;

import de.fenlelor.hwn.R;
import de.fenlelor.hwn.settings.Stamp;
import de.fenlelor.hwn.parser.xml.AchievementParser;
import de.fenlelor.hwn.parser.xml.StampParser;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.model.StampCard;
import de.fenlelor.hwn.model.VisitTracker;
import de.fenlelor.hwn.util.AppState;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Loads the stamp cards and the user's progress on them.
 */
public final class AchievementLogic extends CommonLogic
{
    /**
     * Holds the cards from loadAchievements, keyed by card number. An empty map means they are not
     * loaded yet, so a file with no cards is parsed again on every call.
     */
    public HashMap achievements = new HashMap();


    /**
     * @param context
     * @param card the stamp card whose progress is updated
     */
    public static void checkAchievement ( Activity context, StampCard card )
    {
        // Visits are loaded on first need. Afterwards AppState.session is not null, because
        // loadVisits assigns a new tracker before it reads anything.
        if ( AppState.session == null ) {
            loadVisits ( context );
        }

        if ( card != null ) {
            // The stamped count is every visited station in the session, not only those on this
            // card. The card is complete once that count reaches its total; 10 visited against a
            // total of 8 is also complete.
            card.setStamped (AppState.session.countVisited());
            card.setComplete (card.getStamped() >= card.getTotal());
        }
    }

    /**
     * Fills a new visit tracker with the data loaded from the user stamps
     * file
     */
    public static void loadVisits ( Context context )
    {
        // A fresh tracker replaces any earlier one before reading, so a missing or unreadable file
        // leaves an empty session rather than old visits.
        AppState.session = new VisitTracker();
        FileInputStream personalData = null;

        try {
            // A file that cannot be opened comes back as null. The catch only covers
            // WrappedException, which must be unchecked for this to compile.
            personalData = openPersonalDataFile ( context );
        } catch ( WrappedException e ) {
            System.err.println ("HWN, AchievementLogic.loadVisits: Error reading personal data or File not found...");
        }

        if ( personalData != null ) {
            ArrayList mystamps = new StampParser().parse ( personalData );
            applyRecords (mystamps);
        }
    }

    /**
     * @param mystamps the list of stamps read from the user stamps file
     */
    public static void applyRecords ( ArrayList mystamps )
    {
        // A null list leaves the session unchanged. Rating and timestamp are stored for every
        // stamp, found or not, but only found stamps count as visits. A later stamp with the same
        // number overwrites the earlier values.
        if ( mystamps != null ) {
            Stamp userStamp = null;

            for ( Iterator stamps = mystamps.iterator(); stamps.hasNext(); ) {
                userStamp = (Stamp) stamps.next();

                if ( userStamp.found ) {
                    AppState.session.addVisit (userStamp.number);
                }

                AppState.session.putRating (
                    userStamp.number,
                    Float.valueOf (userStamp.rating)
                );
                AppState.session.putTimestamp (
                    userStamp.number,
                    userStamp.stampTime
                );
            }
        }
    }

    /**
     * @param context
     */
    public static VisitTracker loadUserProgress ( Context context )
    {
        try {
            // The session is returned even when the file was missing; it is then empty.
            loadVisits ( context );
        } catch ( WrappedException e ) {
            e.printStackTrace();
        }

        return AppState.session;
    }


    /**
     * @param context
     */
    public final HashMap loadAchievements ( Activity context )
    {
        // is loaded yet?
        if ( achievements.isEmpty() ){
            // A missing asset yields null and leaves the map empty, so the next call tries again.
            InputStream stream = openPrimaryAsset ( context );

            if ( stream != null ) {
                AchievementParser cards = new AchievementParser();
                ArrayList list = cards.parse ( stream );
                // The loop body is empty: the update clause fetches each card and stores it under
                // its number, so a later card with the same number replaces the earlier one.
                StampCard card = null;
                // each card is put under its number
                for (
                    Iterator iter = list.iterator();
                    iter.hasNext();
                    card = (StampCard) iter.next(),
                    achievements.put ( card.getNumber(), card )
                );
            }
        }

        return achievements;
    }

    /**
     * @param context
     */
    public final StampCard getAchievementWithIcons ( Activity context )
    {
        if ( achievements.isEmpty() ) {
            loadAchievements ( context );
        }

        /* adding icons... */
        StampCard card = (StampCard) achievements.get ( 6 );
        // Card 6 is looked up with an Integer key, so card numbers must be stored as Integer;
        // otherwise card is null and this call throws.
        card.setIconRes (R.drawable.hwn_06_90px);
        card.setActiveIconRes (R.drawable.hwn_06_on);
        card.setInactiveIconRes (R.drawable.hwn_06_off);
        // Called after the icons are set; it loads visits if needed and sets the stamped count and
        // complete flag.
        checkAchievement ( context, card );

        return card;
    }
}

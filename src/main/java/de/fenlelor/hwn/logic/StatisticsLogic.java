package de.fenlelor.hwn.logic;

import android.app.Activity;

import de.fenlelor.hwn.settings.Stamp;
import de.fenlelor.hwn.parser.xml.MyPlacesParser;
import de.fenlelor.hwn.parser.xml.StampParser;
import de.fenlelor.hwn.model.Counters;
import de.fenlelor.hwn.model.StampSession;
import de.fenlelor.hwn.util.AppState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class StatisticsLogic extends CommonLogic 
{

    /**
     * Counts the values for a certain subset and type of stamps
     */
    public static Counters computeStatistics(
        Activity context
    ) {
        Counters values = new Counters();

        // loadPlaces also reloads AppState.session, so it is set below. AppState.myPlaces must
        // already be filled by AchievementLoader, or size() throws.
        if ( AppState.stations == null ) {
            new PlaceLogic().loadPlaces ( context );
        }
        // counting the total of other stamps:
        int otherVisitedCount = AppState.myPlaces.size();
        values.setMyPlacesCount (otherVisitedCount);

        // ...of visited stamps:
        int wandernadelVisitedCount = AppState.session.countVisited();
        // result unused
        AppState.session.getRatings().size();

        // Counts every loaded station, whatever filter mode is active.
        values.setStationCount (AppState.stations.size());
        values.setStampedCount (wandernadelVisitedCount);

        return values;
    }

    /**
     * Parses a statistics data file
     */
    public static StampSession parseStatisticsData (
        InputStream stream
    ) throws IOException {
        StampSession session = new StampSession();
        // All counts stay 0 when the stream is null or yields no stamps.
        int stampsFound = 0,
            stampsComplete = 0,
            stampsVisited = 0,
            stampsIncomplete = 0,
            places = 0;

        Counters counters = new Counters();
        if ( stream != null ) {
            // The file is read once, so that both parsers below get the whole content. The stream
            // is closed here even though the caller opened it, so it must not be used afterwards.
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 10];
            try {
                for ( int len; ( len = stream.read ( buffer ) ) != -1; ) {
                    content.write ( buffer, 0, len );
                }
            } finally {
                stream.close();
            }

            // reading the user's stamps:
            ArrayList stamps = new StampParser().parse ( new ByteArrayInputStream ( content.toByteArray() ) );

            if ( stamps != null ) {
                session.setStamps (stamps);
                // This is the number of stamp entries in the file, not a count of complete cards.
                stampsComplete = stamps.size();

                for (
                    int i = 0, amount = stamps.size();
                    i<amount;
                    i++
                ){
                    Stamp stamp = (Stamp) stamps.get(i);

                    // gefunden?
                    if ( stamp.found ) {
                        stampsFound++;
                    }

                    // besucht?
                    if ( AppState.session.wasVisited ( stamp.number ) ) {
                        stampsVisited++;
                    }
                }
                // AppState.session must be loaded before this call. Example: 12 entries, 9 of them
                // visited in the session, gives 3.
                stampsIncomplete = stampsComplete - stampsVisited;
            }

            // reading the user's places:
            ArrayList myPlaces = new MyPlacesParser().parse ( new ByteArrayInputStream ( content.toByteArray() ) );

            if ( myPlaces != null ) {
                session.setMyPlaces (myPlaces);
                places = myPlaces.size();
            }
        }

        // setting the counts for the counters:
        counters.setImportTotalCount (stampsComplete);
        counters.setImportStampedCount (stampsFound);
        counters.setImportKnownCount (stampsVisited);
        counters.setImportUnknownCount (stampsIncomplete);
        counters.setImportMyPlacesCount (places);
        session.setCounters (counters);

        return session;
    }
}

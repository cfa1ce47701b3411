package de.fenlelor.hwn.logic;

import android.app.Activity;
import android.content.Context;

import de.fenlelor.hwn.parser.xml.StampInfoParser;
import de.fenlelor.hwn.parser.xml.StampStationParser;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.model.LabelValue;
import de.fenlelor.hwn.model.VisitTracker;
import de.fenlelor.hwn.util.AppState;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Loads the stamp stations and provides filtered and searched lists of them.
 */
public final class PlaceLogic extends CommonLogic 
{

    private AchievementLogic achievementLogic = null;

    /**
     * 
     */
    public PlaceLogic () 
    {
        super();

        achievementLogic = new AchievementLogic();
    }

    /**
     * Returns the stations matching the current filter mode, sorted.
     * @param context
     */
    public final ArrayList getLocations ( Context context )
    {
        ArrayList sortedPlaces = new ArrayList();

        if ( AppState.stations == null ) {
            loadPlaces ( context );
        }

        // The map is keyed by station number, as built in loadPlaces.
        HashMap unsorted = AppState.stations;
        Collection all = unsorted.values();
        
        for (Iterator iterator = all.iterator(); iterator.hasNext();) {
            Checkpoint place = (Checkpoint) iterator.next();
            // filterMode 0 keeps all, 1 hexe, 2 goethe, 3 grenze and 4 steiger stations. Any
            // other value yields an empty list.
            if ( AppState.filterMode == 0 ) {
                // add all
                sortedPlaces.add (place);
            }else if (
                AppState.filterMode == 1 &&
                place.isHexe()
            ) {
                sortedPlaces.add (place);
            }else if (
                AppState.filterMode == 4 &&
                place.isSteiger()
            ){
                sortedPlaces.add (place);
            }else if (
                AppState.filterMode == 2 &&
                place.isGoethe()
            ){
                sortedPlaces.add (place);
            }else if (
                AppState.filterMode == 3 &&
                place.isGrenze()
            ) {
                sortedPlaces.add (place);
            } 
        }
        sortRecords (sortedPlaces, 0);
        
        return sortedPlaces;
    }

    public final ArrayList findLocations (
        Activity context,
        String searchTerm,
        boolean visited,
        boolean unvisited
    ) {

        ArrayList searchResults = new ArrayList();

        if ( AppState.stations == null ) {
            loadPlaces ( context );
        }
        HashMap unsorted = AppState.stations;

        // a term of three characters is looked up as a stamp number instead:
        if ( searchTerm != null && searchTerm.length() != 3 ) {
            Collection all = unsorted.values();

            for (Iterator iterator = all.iterator(); iterator.hasNext();) {
                Checkpoint place = (Checkpoint) iterator.next();

                boolean stamped = place.isFound();

                // The match is case-sensitive and may be anywhere in the number. An empty term has
                // length 0, so it takes this branch and matches every station.
                int where =
                place.getNumber().indexOf (
                    searchTerm
                );

                where = where < 0 ? -1 : 1;

                if (where >= 0){
                    if ( (!unvisited || stamped) && (!visited || !stamped) ) {
                        searchResults.add (place);
                    }
                }
            }
        }else{
            // A null term also ends up here. HashMap.get(null) then finds nothing and the result
            // is empty. The term must equal a stored number exactly.
            Checkpoint place = (Checkpoint) unsorted.get (searchTerm);

            if ( place != null ) {
                searchResults.add (place);
            }
        }

        // sorting the results...
        sortRecords (searchResults, 0);

        return searchResults;
    }

    /**
     * Loads the stamp stations and merges the user's progress and the
     * localized information into them.
     *
     * @param context
     */
    public final void loadPlaces ( Context context )
    {
        // Reloads and replaces AppState.session first, so visit is not null.
        VisitTracker visit = AchievementLogic.loadUserProgress ( context );
        HashMap stations = new HashMap();
        // The same primary asset that loadAchievements reads as cards is read here as stations.
        InputStream stationData = openPrimaryAsset ( context );
        LabelValue lv = null;
        Checkpoint location = null;

        InputStream infoData =
        openLocalizedAsset ( context );
        HashMap labels =
        new StampInfoParser().parse ( infoData );
        ArrayList places =
        new StampStationParser().parse ( stationData );

        for (Iterator i = places.iterator(); i.hasNext();) {
            location = (Checkpoint) i.next();

            // taking over the user's visit, rating and time for this station
            location.setFound (
            visit.isVisited (location.getNumber()));
            location.setRating (
            visit.getRating (location.getNumber()));
            location.setDate (visit.getTimestamp(location.getNumber()));

            // if the current location has an entry in the localized xml
            // set it as description
            if ( labels.containsKey(location.getNumber()) ) {
                lv = (LabelValue) labels.get(location.getNumber());
                location.setDescription (lv.getValue());
            }

            // A later station with the same number replaces the earlier one.
            stations.put (location.getNumber(), location);
        }
        // The shared map is replaced only after every station has been merged.
        AppState.stations = stations;
    }

    /**
     * @param context
     * @param searchTerm
     * @param visited
     * @param unvisited
     */
    public final ArrayList findLocationsByName ( 
        Activity context, 
        String searchTerm, 
        boolean visited,
        boolean unvisited
    ) {

        // A null term skips the search and returns an empty list.
        ArrayList searchResults = new ArrayList();
        if ( AppState.stations == null ) {
            loadPlaces ( context );
        }
        HashMap unsorted = AppState.stations;

        // searching for stamp names, ignoring case:
        if ( searchTerm != null ) {

            Collection all = unsorted.values();

            for (Iterator iterator = all.iterator(); iterator.hasNext();) {
                Checkpoint place = (Checkpoint) iterator.next();

                boolean stamped = place.isFound();

                // where in name is search term?
                int where =
                place.getName().toUpperCase().indexOf (
                    searchTerm.toUpperCase()
                );

                where = where < 0 ? -1 : 1;

                if ( where >= 0 ) {
                     if ( (!unvisited || stamped) && (!visited || !stamped) ) {
                        searchResults.add (place);
                     }
                }
            }
        }

        // sorting the results...
        sortRecords (searchResults, 0);

        return searchResults;
    }
}

/*
 * Holds app-wide mutable state in static fields shared by every caller: the current target and
 * location, the visit session, the loaded stations and own places, and the filter settings. The
 * filter list is built lazily on first request. reset clears the location, target, stations and
 * own places. getFilterLabel maps the numeric filter mode to a label string.
 */
package de.fenlelor.hwn.util;

import android.app.Activity;
import android.location.Location;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.filter.FilterFactory;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.model.Place;
import de.fenlelor.hwn.model.TimedPlace;
import de.fenlelor.hwn.model.VisitTracker;

import java.util.HashMap;
import java.util.List;

/**
 * Container fuer Status-Informationen der App
 */
public final class AppState
{
    public static Place target = null;

    public static Location location = null;
    
    public static VisitTracker session = null;
    
    public static HashMap<String, Checkpoint> stations = null;

    public static HashMap<Long, TimedPlace> myPlaces = null;
    
    public static boolean filterActive = false;


    private static List filterList = null;

	public static int filterMode = 0;

	public static String supportEmail = "support@mail.example";
	
	
 
    /**
     * Builds the list with the first Activity passed and returns that same list afterwards; later
     * contexts are ignored.
     */
    public static List getFilterList(Activity ctx) {
        if (filterList == null) {
        	filterList = FilterFactory.createFilters(ctx);
        }
        return filterList;
    }


    /**
     * session is reset in place, not nulled, so it must be set before this is called.
     * filterActive, filterMode and filterList stay as they are.
     */
    public static void reset() {
        location = null;
        target = null;
        session.reset();
        stations = null;
        myPlaces = null;
    }


	/**
	 * Modes 1 to 4 give the Hexe, Goethe, Grenze and Steiger labels; 0 or any other value gives
	 * filter_none. For example, filterMode 3 yields the filter_grenze string.
	 */
	public static String getFilterLabel(final Activity ctx) {
		String filterLabel;
		switch( filterMode ) {
			case 1: { // Modus "Hexe",
				filterLabel = ActivityUtils.getStringResource(ctx, R.string.filter_hexe);		
				break;
			}
			case 2: { // Modus "Goethe",
				filterLabel = ActivityUtils.getStringResource(ctx, R.string.filter_goethe);		
				break;
			}
			case 3: { // Modus "Grenze",
				filterLabel = ActivityUtils.getStringResource(ctx, R.string.filter_grenze);		
				break;
			}
			case 4: { // Modus "Steiger",
				filterLabel = ActivityUtils.getStringResource(ctx, R.string.filter_steiger);		
				break;
			}
			default: { // Filter inactive
				filterLabel = ActivityUtils.getStringResource(ctx, R.string.filter_none);		
				break;
			}
		}
		return filterLabel;
	}

}

package de.fenlelor.hwn.logic;

import android.content.Context;

import de.fenlelor.hwn.parser.xml.MyPlacesParser;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.model.TimedPlace;
import de.fenlelor.hwn.util.AppState;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Loads the user's timed places from the personal data file.
 */
public final class AchievementLoader extends CommonLogic 
{
	/**
	 * Fills the shared map of my places; errors are only reported.
	 * @param context
	 */
	public static void reloadMyPlaces (
        Context context
    ) {
		// The map is created once and never cleared here, so entries from earlier loads remain
		// after a reload.
		if(AppState.myPlaces==null)
          AppState.myPlaces = new HashMap();

		FileInputStream personalData = null;

		try {
			// A file that cannot be opened comes back as null and nothing is added.
			personalData = openPersonalDataFile ( context );
		} catch ( WrappedException e ) {
			System.err.println("HWN, AchievementLoader.reloadMyPlaces: Error reading personal data or File not found...");
		}

		if (personalData!=null){
			MyPlacesParser op = new MyPlacesParser();
			ArrayList locals = op.parse ( personalData );
			storeMyPlaces ( locals );
		}
	}

	/**
	 * @param locals
	 */
	public static void storeMyPlaces(
        ArrayList locals
    ) {
		if ( locals != null ) {
			// The map may be gone after AppState.reset(), as in an overwriting import.
			if ( AppState.myPlaces == null )
				AppState.myPlaces = new HashMap();
			Iterator iter = locals.iterator();
			TimedPlace place = null;
			while ( iter.hasNext() ) {
				place = (TimedPlace) iter.next();
				// Places are keyed by their time, so of two places with the same time only the
				// last one is kept.
				AppState.myPlaces.put(
					place.getTime(), 
					place
				);
			}
		}
	}
}

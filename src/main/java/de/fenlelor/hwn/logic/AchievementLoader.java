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
	 * Fills the shared map of other places; errors are only reported.
	 * @param context
	 */
	public static void reloadAchievements (
        Context context
    ) {
		// The map is created once and never cleared here, so entries from earlier loads remain
		// after a reload.
		if(AppState.otherMap==null)
          AppState.otherMap = new HashMap();

		FileInputStream personalData = null;

		try {
			// A file that cannot be opened comes back as null and nothing is added.
			personalData = openPersonalDataFile ( context );
		} catch ( WrappedException e ) {
			System.err.println("HWN, AchievementLogic.reloadWandernadelAchievements: Error reading personal data or File not found...");
		}

		if (personalData!=null){
			MyPlacesParser op = new MyPlacesParser();
			ArrayList locals = op.parse ( personalData );
			storeAchievements ( locals );
		}
	}

	/**
	 * @param locals
	 */
	public static void storeAchievements(
        ArrayList locals
    ) {
		if ( locals != null ) {
			// The map may be gone after AppState.reset(), as in an overwriting import.
			if ( AppState.otherMap == null )
				AppState.otherMap = new HashMap();
			Iterator iter = locals.iterator();
			TimedPlace achiev = null;
			while ( iter.hasNext() ) {
				achiev = (TimedPlace) iter.next();
				// Places are keyed by their time, so of two places with the same time only the
				// last one is kept.
				AppState.otherMap.put(
					achiev.getTime(), 
					achiev
				);
			}
		}
	}
}

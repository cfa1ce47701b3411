package de.fenlelor.hwn.util;

import android.app.Activity;
import android.content.res.Configuration;

import de.fenlelor.hwn.constants.Settings;

import java.util.Locale;

/**
 * Anpassung der Lokalisation.
 */
public final class LocaleHelper {
	
	/**
	 * Setzt die in den Settings gewaehlte Lokalisation fuer die Activity.
	 */
	public static void applyLocale(final Activity activity) {
		// Anpassen der Lokalisation des UI ueber Lokalisations-Settings
		Configuration conf = activity.getBaseContext().getResources().getConfiguration();
		String setlocale = Settings.locale;
		// An empty setting keeps the system locale untouched.
		if( !("".equals(setlocale)) ) { 
		    // System-Lokalisation hat "de", Settings haben "de_DE" -> Knacks
			if( !conf.locale.getLanguage().equals(setlocale) ) {
				// Without an underscore the locale is always Germany; "de_DE" splits into language
				// "de" and country "DE", and any further parts are ignored.
				Locale loc = Locale.GERMANY;
				if( setlocale.contains("_") ) {
					String[] sarr = setlocale.split("_");
					loc = new Locale(sarr[0], sarr[1]);
				}
				// Sets both the JVM default and the activity resources, so formatting and resource
				// lookup use the same locale.
				Locale.setDefault(loc);
				conf.locale = loc;
				activity.getBaseContext().getResources().updateConfiguration(conf, activity.getBaseContext().getResources().getDisplayMetrics());
			}
		}
	}
}

/*
 * Static helpers for Android activities. They scale a text size to the screen, read string
 * resources, and start activities with a fade transition or with extras copied from a map. They
 * also load the tip-of-the-day string array. The helpers share no state; each works only through
 * the Context or Activity it is given.
 */
package de.fenlelor.apputils.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import de.fenlelor.hwn.R;

import java.io.Serializable;
import java.util.HashMap;

public final class ActivityUtils {
	
	/** Util Method to get a text size depending on screen size **/
	public static float scaledTextSize(Context context,float textSize,Paint p) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Multiplies by display density to get pixels: for example, a density of 2 and a textSize
		// of 10 give 20px.
		float px = metrics.density * textSize;
		p.setTextSize(px);
		// The width of "WyW" at that pixel size becomes the new text size. This changes the
		// caller's Paint, and the same width is returned.
		float returnval = p.measureText("WyW");
		p.setTextSize(returnval);
		return returnval;
	}
	
	
	
    public static String getStringResource(Context context, int resId) {
    	Resources res = context.getResources();
		return res.getString(resId);
	}
	   
	public static void startActivityWithFade(Activity activity, Class activityClass) {
		Intent intent = new Intent(activity,activityClass);
		activity.startActivity(intent);
		// Called after startActivity so that the fade applies to the transition just started.
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void startActivityWithExtrasFade(Activity activity, Class activityClass, HashMap extras) {
		// An Activity is a Context, so the intent building is shared with the non-fading variant.
		startActivityWithExtras(activity, activityClass, extras);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void startActivityWithExtras(Context context, Class activityClass, HashMap extras) {
		Intent intent = new Intent(context,activityClass);
		if (extras != null) {
			Object[] extrasKeys = extras.keySet().toArray();
			for (int i = 0; i < extrasKeys.length; i++) {
				// Each key is cast to String, so a key of any other type throws
				// ClassCastException.
				String key = (String) extrasKeys[i];
				Object value = extras.get(key);
				// String and Long are tested before Serializable so they use their own putExtra
				// overloads. Null values, and values of other types, are skipped without error.
				if (value instanceof String) {
					intent.putExtra(key, (String) value);
				} else if (value instanceof Long) {
					intent.putExtra(key, (Long) value);
				} else if (value instanceof Serializable){
					intent.putExtra(key, (Serializable) value);
				}
			}
		}
		context.startActivity(intent);
	}
	
	public static String[] getTipsOfTheDay(Activity activity) {
		Resources res =activity.getResources();
		// Reads the tipOfTheDay string array from the app's resources.
		return res.getStringArray(R.array.tipOfTheDay);
	}

}

/*
 * Reads the current orientation of the default display through the window manager system service.
 */
package de.fenlelor.apputils.util;

import android.content.Context;
import android.view.WindowManager;

public final class WindowUtils 
{
	/** for device orientation detection */
	public static int getDisplayOrientation(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
	}

}

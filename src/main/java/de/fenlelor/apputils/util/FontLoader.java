/*
 * Creates Typeface objects from font files in the app's asset folder. Nothing is cached here, so
 * each call builds a new Typeface.
 */
package de.fenlelor.apputils.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * load specific typefaces from assets folder
 *
 */
public final class FontLoader {
	
	public static Typeface loadUbuntuFont(Context context) {
		return Typeface.createFromAsset(context.getAssets(),"fonts/Ubuntu-R.ttf");
	}
	
	public static Typeface loadDigitalFont(Context context) {
		// The file name includes a space and parentheses, and the path must match it exactly.
		return Typeface.createFromAsset(context.getAssets(),"fonts/digital-7 (mono).ttf");
	}

}

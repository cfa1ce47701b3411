package de.fenlelor.apputils.gui.dialog;

import android.app.Activity;

/**
 * Typ zum Beinhalten von Basis-Informationen über die Anwendung.
 */
public final class AppInfo {
	/**
	 * The only constructor always overwrites this default, even with null.
	 */
	public String name = "??";
	public Activity activity;
	
	public AppInfo(Activity activity, String name) {
		this.activity = activity;
		this.name = name;
	}
}

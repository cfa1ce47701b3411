package de.fenlelor.apputils.gui.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

/**
 * Der Handler für die Versions-Quittierung.
 */
public final class VersionAcknowledger implements DialogInterface.OnClickListener {
	final AppInfo holder;
	private final SharedPreferences preferences;
	private final PackageInfo packageInfo;

	/**
	 * Erzeugt einen Quittierungs-Handler.
	 * 
	 * @param holder
	 *          Der Beinhalter.
	 * @param preferences
	 *          Die Einstellungen.
	 * @param packageInfo
	 *          Die Paket-Informationen.
	 */
	public VersionAcknowledger(AppInfo holder, SharedPreferences preferences, PackageInfo packageInfo) {
		this.holder = holder;
		this.preferences = preferences;
		this.packageInfo = packageInfo;
	}

	/**
	 * Merkt sich den aktuellen Versions-Code und schliesst den Dialog.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		SharedPreferences.Editor ed = preferences.edit();
		// The code is stored as a long under "last_version_code". Readers must use getLong with
		// this key, because SharedPreferences throws ClassCastException on a type mismatch.
		ed.putLong("last_version_code", packageInfo.versionCode);
		// commit writes synchronously, so the stored code is in place before the dialog closes.
		ed.commit();
		dialog.dismiss();
	}
}

/*
 * Runs on the worker thread that MapButtonListener starts. It passes the listener's target to
 * AppState, closes either compass screen, opens MapActivity and then dismisses the progress dialog
 * that the listener showed.
 */
package de.fenlelor.hwn.gui.listeners;

import android.content.Intent;

import de.fenlelor.hwn.gui.activity.MapActivity;
import de.fenlelor.hwn.gui.activity.NavigationCompassActivity;
import de.fenlelor.hwn.gui.activity.NavigationImageCompassActivity;
import de.fenlelor.hwn.util.AppState;

/**
 * Runnable class. This class should be run within a Thread by the calling activity.
 */
final class MapRunnable implements Runnable {
	final MapButtonListener parent;

	MapRunnable(final MapButtonListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// A null target leaves the target already stored in AppState unchanged.
		if (parent.target != null) {
			AppState.target = parent.target;
		}

		// The compass screen is finished so that the map replaces it and does not pile up on top
		// of it.
		if (parent.activity instanceof NavigationCompassActivity || parent.activity instanceof NavigationImageCompassActivity) {
			parent.activity.finish();
		}

		final Intent intent = new Intent(parent.activity, MapActivity.class);
		parent.activity.startActivity(intent);
		parent.progressDialog.dismiss();
	}
}

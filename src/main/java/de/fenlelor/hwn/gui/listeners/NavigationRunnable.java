/*
 * Runs on the worker thread that NavigationButtonListener starts and chooses the screen to open.
 * It opens the search screen when no target is known anywhere; otherwise it opens the compass that
 * Settings.compassType selects. Afterwards it closes a calling MapActivity and dismisses the
 * listener's progress dialog.
 */
package de.fenlelor.hwn.gui.listeners;

import android.content.Intent;

import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.gui.activity.MapActivity;
import de.fenlelor.hwn.gui.activity.NavigationCompassActivity;
import de.fenlelor.hwn.gui.activity.NavigationImageCompassActivity;
import de.fenlelor.hwn.gui.activity.SearchActivity;
import de.fenlelor.hwn.util.AppState;

/**
 * This Runnable class should be run within a Thread by the NavigationButtonListener. It runs the Navigation.
 */
final class NavigationRunnable implements Runnable {

	final NavigationButtonListener parent;

	NavigationRunnable(final NavigationButtonListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Intent intent = null;

		// A target from an earlier selection still counts. For example, a null listener target
		// with AppState.target set opens the compass for that older target, not the search screen.
		if (parent.target == null && AppState.target == null) {
			intent = new Intent(parent.activity, SearchActivity.class);
		} else {
			if (parent.target != null) {
				AppState.target = parent.target;
			}

			// A compassType of 1 opens the image compass, and every other value opens
			// NavigationCompassActivity.
			if (Settings.compassType == 1) {
				intent = new Intent(parent.activity, NavigationImageCompassActivity.class);
			} else {
				intent = new Intent(parent.activity, NavigationCompassActivity.class);
			}

		}
		// Finishing the map when navigation is started from it keeps the map from staying under
		// the new screen.
		if (parent.activity instanceof MapActivity) {
			parent.activity.finish();
		}

		parent.activity.startActivity(intent);
		parent.progressDialog.dismiss();
	}
}

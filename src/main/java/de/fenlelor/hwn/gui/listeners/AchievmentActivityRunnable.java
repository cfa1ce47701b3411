package de.fenlelor.hwn.gui.listeners;

import android.content.Intent;

import de.fenlelor.hwn.gui.activity.AchievmentActivity;

/**
 * Runnable class. This class should be run within an Thread by the calling activity.
 */
final class AchievmentActivityRunnable implements Runnable {
	final AchievmentButtonListener listener;

	AchievmentActivityRunnable(final AchievmentButtonListener parent) {
		this.listener = parent;
	}

	@Override
	public final void run() {
		final Intent intent = new Intent(listener.activity, AchievmentActivity.class);
		this.listener.activity.startActivity(intent);
		// This relies on onClick having assigned progressDialog before the thread started.
		this.listener.progressDialog.dismiss();
	}

}

package de.fenlelor.hwn.gui.listeners;

import android.content.Intent;

import de.fenlelor.hwn.gui.activity.MyTargetsActivity;

/**
 * Runnable class.This class should be run within an Thread by the calling activity.
 */
final class MyTargetsRunnable implements Runnable {
	final MyTargetsButtonListener parent;

	MyTargetsRunnable(final MyTargetsButtonListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		final Intent intent = new Intent(this.parent.activity, MyTargetsActivity.class);
		this.parent.activity.startActivity(intent);
		// This dismisses the dialog that onClick assigned before starting the thread.
		this.parent.progressDialog.dismiss();
	}
}

/*
 * Started on its own thread by TradersButtonListener. It opens TradersActivity, then dismisses the
 * progress dialog the listener showed before it started the thread.
 */
package de.fenlelor.hwn.gui.listeners;

import android.content.Intent;

import de.fenlelor.hwn.gui.activity.TradersActivity;

final class TradersRunnable implements Runnable {

	final TradersButtonListener listener;

	TradersRunnable(final TradersButtonListener listener) {
		this.listener = listener;
	}


	@Override
	public final void run() {
		Intent myIntent = new Intent(this.listener.activity,
				TradersActivity.class);
		this.listener.activity.startActivity(myIntent);
		this.listener.progressDialog.dismiss();
	}

}

package de.fenlelor.hwn.gui.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;

/**
 * Listens for click on the button "Traders" button
 * 
 */
public final class TradersButtonListener implements View.OnClickListener {

	/**
	 * Current Activity from which the listener is called.
	 */
	Activity activity = null;

	/**
	 * Dialog displayed while the traders screen is being opened
	 */
	ProgressDialog progressDialog;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	public TradersButtonListener(Activity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) {
		View button = this.activity
				.findViewById(R.id.traders_button);
		// Any view other than the traders button shows the error dialog.
		if (v == button) {
			// Kept in a field so TradersRunnable can dismiss it from the new thread after starting
			// TradersActivity.
			this.progressDialog = DialogUtils.showProgressDialog(this.activity);
			Thread thread = new Thread(new TradersRunnable(this));
			thread.start();

		}

		else {
			DialogUtils.showMessageDialog(this.activity,
					"Error: TradersButtonListener");
		}
	}
}

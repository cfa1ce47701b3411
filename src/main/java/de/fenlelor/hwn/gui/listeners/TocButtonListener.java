package de.fenlelor.hwn.gui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.gui.activity.SearchActivity;

/**
 * Starts activity to show TOC.
 * 
 */
public final class TocButtonListener implements View.OnClickListener {
	
	/**
	 * Current Activity from which the listener is called.
	 */
	private Activity activity = null;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	public TocButtonListener(Activity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) {
		// get target button
		View tocButton = this.activity
				.findViewById(R.id.toc_button);
		// The TOC button is looked up per click; only that view opens SearchActivity, any other
		// view shows the error dialog.
		if (v == tocButton) {
			// create redirection to search activity
			Intent myIntent = new Intent(this.activity, SearchActivity.class);
			this.activity.startActivity(myIntent);
		} else {
			DialogUtils.showMessageDialog(this.activity,
					"Error: TocButtonListener");
		}
	}
}

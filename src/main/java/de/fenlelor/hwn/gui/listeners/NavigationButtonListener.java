package de.fenlelor.hwn.gui.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.model.Place;

/**
 * Listener for the "navigation" button.
 * 
 */
public final class NavigationButtonListener implements View.OnClickListener {

	Activity activity = null;

	// we store the selected target temporarily here
	Place target = null;

	ProgressDialog progressDialog;

	/**
	 * Constructor. The calling activity gets stored in local fields.
	 * 
	 * @param parent
	 *            The parent activity.
	 */
	public NavigationButtonListener(final Activity parent) {

		this.activity = parent;
	}

	/**
	 * Sets and prepares the target, so it can be used later, when the button gets pressed.
	 * 
	 * @param place
	 *            The place to navigate to.
	 */
	public final void setTarget(final Place place) {

		// Null falls back to AppState.target in NavigationRunnable. If both are null, the search
		// activity opens.
		this.target = place;
	}

	@Override
	public final void onClick(final View v) {

		// The dialog is stored for NavigationRunnable to dismiss.
		progressDialog = DialogUtils.showProgressDialog(activity);
		new Thread(new NavigationRunnable(this)).start();
	}

}

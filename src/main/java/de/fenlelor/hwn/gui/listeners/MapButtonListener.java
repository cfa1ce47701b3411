package de.fenlelor.hwn.gui.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.model.Place;

/**
 * Listener for the "map" button.
 * 
 */
public final class MapButtonListener implements View.OnClickListener {

	Activity activity = null;

	// we store the selected target temporarily here
	Place target = null;

	ProgressDialog progressDialog;

	/**
	 * Constructor. The calling activity gets stored in local fields.
	 * 
	 * @param parent
	 *            the parent activity.
	 */
	public MapButtonListener(final Activity parent) {

		this.activity = parent;
	}

	/**
	 * Sets and prepares the target, so it can be used later, when the button gets pressed.
	 * 
	 * @param place
	 *            The place to navigate to.
	 */
	public final void setTarget(final Place place) {

		// A null place leaves AppState.target unchanged when MapRunnable runs.
		this.target = place;
	}

	@Override
	public final void onClick(final View v) {

		// The dialog is stored for MapRunnable to dismiss after starting MapActivity.
		this.progressDialog = DialogUtils.showProgressDialog(this.activity);
		new Thread(new MapRunnable(MapButtonListener.this)).start();
	}

}

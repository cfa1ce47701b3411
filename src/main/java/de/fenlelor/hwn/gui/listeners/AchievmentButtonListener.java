package de.fenlelor.hwn.gui.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import de.fenlelor.apputils.util.DialogUtils;

/**
 * Listener for the "Erfolgsübersicht" button.
 *
 */
public final class AchievmentButtonListener implements View.OnClickListener {

	Activity activity = null;

	ProgressDialog progressDialog;

	/**
	 * Constructs a new listener.
	 *
	 * @param parent
	 *            the parent activity.
	 */
	public AchievmentButtonListener(final Activity parent) {

		this.activity = parent;
	}

	@Override
	public final void onClick(final View view) {

		// The dialog is kept in a field so AchievmentActivityRunnable can dismiss it after
		// starting the activity on its own thread.
		progressDialog = DialogUtils.showProgressDialog(activity);

		new Thread(new AchievmentActivityRunnable(this)).start();
	}

}

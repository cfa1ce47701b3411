package de.fenlelor.hwn.gui.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;

/**
 * Listener for the "my targets" button.
 * 
 */
public final class MyTargetsButtonListener implements View.OnClickListener {

	Activity activity = null;

	ProgressDialog progressDialog;

	/**
	 * Constructor. The calling activity gets stored in local fields.
	 * 
	 * @param parent
	 *            the parent activity.
	 */
	public MyTargetsButtonListener(final Activity parent) {

		this.activity = parent;
	}

	@Override
	public final void onClick(final View view) {

		// Any other view shows an error and starts no thread, so progressDialog is not assigned.
		if (view == this.activity.findViewById(R.id.button_mytargets)) {
			progressDialog = DialogUtils.showProgressDialog(activity);

			new Thread(new MyTargetsRunnable(MyTargetsButtonListener.this)).start();
		} else {
			DialogUtils.showMessageDialog(activity, "Error: MyTargetsButtonListener");
		}
	}

}

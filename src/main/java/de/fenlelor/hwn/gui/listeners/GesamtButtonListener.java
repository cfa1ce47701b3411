package de.fenlelor.hwn.gui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.gui.activity.GesamtViewActivity;

/**
 * Listener for the "Gesamt" (overall view) button.
 *
 */
public final class GesamtButtonListener implements View.OnClickListener {

	private Activity activity = null;

	/**
	 * Constructor. The calling activity gets stored in local fields.
	 *
	 * @param parent
	 *            the parent activity.
	 */
	public GesamtButtonListener(final Activity parent) {
		this.activity = parent;
	}

	@Override
	public final void onClick(final View v) {
		// The listener reacts only to ach_gesamtbutton. It starts the activity on the calling
		// thread, with no progress dialog.
		if (v == this.activity.findViewById(R.id.ach_gesamtbutton)) {
			final Intent intent = new Intent(this.activity, GesamtViewActivity.class);
			this.activity.startActivity(intent);
		} else {
			DialogUtils.showMessageDialog(this.activity, "Error: GesamtButtonListener");
		}
	}

}

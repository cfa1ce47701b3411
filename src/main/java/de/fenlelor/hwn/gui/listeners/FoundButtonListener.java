package de.fenlelor.hwn.gui.listeners;

import android.view.View;
import android.widget.Button;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.gui.activity.StempelDetailActivity;
import de.fenlelor.hwn.gui.dialog.StampingDialog;
import de.fenlelor.hwn.logic.AchievementLogic;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.util.AppState;

/**
 * Listener for the found button on the activity Stempeldetails.
 *
 */
public final class FoundButtonListener implements View.OnClickListener {
	private StempelDetailActivity activity = null;
	private String stempelId = null;
	private Checkpoint stempel = null;

	/**
	 * The Constructor.
	 *
	 * @param parent
	 *            The parent activity context.
	 * @param stempelId
	 *            The unique id of the location.
	 */
	public FoundButtonListener(final StempelDetailActivity parent, final String stempelId) {
		this.activity = parent;
		this.stempelId = stempelId;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(final View v) {
		// The listener acts only for the found_button view and a non-null id. Any other case shows
		// the error dialog.
		if ((v == (Button) this.activity.findViewById(R.id.found_button)) && (this.stempelId != null)) {
			// The session is loaded before stamping. A load failure is only printed, and the
			// dialog may still open.
			if (AppState.session == null) {
				try {
					new AchievementLogic().loadVisits(activity);
				} catch (WrappedException x) {
					x.printStackTrace();
				}
			}
			// An id missing from stations gives a null result, which shows the error message
			// instead of the stamping dialog.
			stempel = AppState.stations.get(this.stempelId);
			if (stempel == null) {
				DialogUtils.showMessageDialog(activity, "Fehler: Aktuelle Stempelstelle konnte nicht bestimmt werden.");
			} else {
				final StampingDialog dialog = new StampingDialog(activity, stempel);
				dialog.show();
			}
		} else {
			DialogUtils.showMessageDialog(this.activity, "Error: FoundButtonListener");
		}
	}
}

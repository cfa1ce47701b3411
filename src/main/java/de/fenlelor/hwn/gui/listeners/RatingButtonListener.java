package de.fenlelor.hwn.gui.listeners;

import android.view.View;
import android.widget.Button;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.gui.activity.StempelDetailActivity;
import de.fenlelor.hwn.gui.dialog.RatingDialog;
import de.fenlelor.hwn.logic.AchievementLogic;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.util.AppState;

/**
 * Listens for clicks of the Rating-Button on the Detail-Screen.
 * 
 */
public final class RatingButtonListener implements View.OnClickListener {
	
	/**
	 * Current Activity from which the listener is called.
	 */
	private StempelDetailActivity activity = null;
	
	/**
	 * id of currently selected stamp.
	 */
	private String stampId = null;

	/**
	 * Constructor
	 * 
	 * @param activity
	 * @param stampId
	 */
	public RatingButtonListener(StempelDetailActivity activity, String stampId) {
		this.activity  = activity;
		this.stampId = stampId;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) {
		// The button is looked up on every click; only the activity's rate button opens the rating
		// dialog, and any other view shows the error dialog instead.
		Button ratingButton = (Button) this.activity
				.findViewById(R.id.rate_button);
		if (v == ratingButton && stampId != null) {
			// check if current session is available. otherwise read by AchievementLogic.
			if (AppState.session == null) {
				// init data.
				try {
					// This fills AppState.session; a failure is only printed, and the lookup below
					// still runs.
					new AchievementLogic().loadVisits(this.activity);
				} catch (WrappedException e) {
					e.printStackTrace();
				}
			}
			
			// stations is keyed by stamp id; an unknown id shows a message instead of the
			// dialog.
			Checkpoint record = AppState.stations.get(stampId);
			if (record == null) {
				DialogUtils.showMessageDialog(this.activity,
						"Fehler: Aktuelle Stempelstelle konnte nicht bestimmt werden.");
			}
			else {
				RatingDialog dlg = new RatingDialog(this.activity, record);
				dlg.show();
			}
		}
		else {
			DialogUtils.showMessageDialog(this.activity,
					"Error: RatingButtonListener");
		}
	}
}

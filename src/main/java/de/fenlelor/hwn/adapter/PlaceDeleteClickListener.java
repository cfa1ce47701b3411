/*
 * Forwards a click on the delete button to the owning activity's confirmDelete, passing the place
 * that was bound to the row when the listener was created.
 */
package de.fenlelor.hwn.adapter;

import android.view.View;

import de.fenlelor.hwn.model.TimedPlace;

/**
 * Listener fuer den Loeschen-Button eines eigenen Ortes.
 */
final class PlaceDeleteClickListener implements View.OnClickListener {
	final PlaceListAdapter adapter;

	private final TimedPlace place;


	PlaceDeleteClickListener(final PlaceListAdapter adapter, final TimedPlace place) {
		this.adapter = adapter;
		this.place = place;
	}


	@Override
	public void onClick(View view) {
		this.adapter.activity.confirmDelete(this.place);
	}
}

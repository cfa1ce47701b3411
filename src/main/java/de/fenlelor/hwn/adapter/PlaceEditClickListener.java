/*
 * Opens a new MyPlaceDialog for the row's place on each click, with the adapter's activity as the
 * dialog's owner.
 */
package de.fenlelor.hwn.adapter;

import android.view.View;

import de.fenlelor.hwn.gui.dialog.MyPlaceDialog;
import de.fenlelor.hwn.model.TimedPlace;

/**
 * Listener fuer den Bearbeiten-Button eines eigenen Ortes.
 */
final class PlaceEditClickListener implements View.OnClickListener {
	final PlaceListAdapter adapter;

	private final TimedPlace place;


	PlaceEditClickListener(PlaceListAdapter adapter, TimedPlace place) {
		this.adapter = adapter;
		this.place = place;
	}


	@Override
	public void onClick(View view) {
		new MyPlaceDialog(this.adapter.activity, this.place).show();
	}
}

/*
 * Caches the text views and the navigation, map, delete and edit buttons of one place row;
 * PlaceListAdapter fills it when the row is inflated.
 */
package de.fenlelor.hwn.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * ViewHolder fuer eine Zeile der Ortsliste.
 */
final class PlaceViewHolder {
	public TextView name;

	public TextView distance;
	
	public TextView createdDate;


	public Button navButton;

	public Button mapButton;


	public Button deleteButton;

	public Button editButton;


	/**
	 * Konstruktor.
	 */
	PlaceViewHolder() {
	}
}

/*
 * Caches the five text views and the navigation and map buttons of one trader row for
 * TraderListAdapter.
 */
package de.fenlelor.hwn.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * ViewHolder class
 */
final class TraderViewHolder {
	public TextView name;

	public TextView street;
	
	public TextView city;

	public TextView phone;

	public TextView distance;
	
	
	public Button navButton;

	public Button mapButton;
}

/*
 * Caches the text views, rating image, status icon and four flag icons of one checkpoint row for
 * StampListAdapter.
 */
package de.fenlelor.hwn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder fuer eine Zeile der Stempelliste.
 */
final class StampViewHolder {
	public TextView number;

	public TextView label;

	public TextView distance;

	public TextView stampDate;
	
	public ImageView rating;

	
	public ImageView icon;
	
	public ImageView iconSteiger;

	public ImageView iconHexe;

	public ImageView iconGoethe;

	public ImageView iconGrenze;
}

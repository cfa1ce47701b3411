/*
 * Binds an array of the user's own places to rows with name, distance, creation time and four
 * buttons. getView caches widgets in a PlaceViewHolder when a row is first inflated. On every bind
 * it attaches new navigation, map, delete and edit listeners bound to the current place. The
 * delete and edit listeners reach back into this adapter's activity.
 */
package de.fenlelor.hwn.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import de.fenlelor.apputils.util.FontLoader;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.gui.activity.MyTargetsActivity;
import de.fenlelor.hwn.gui.listeners.MapButtonListener;
import de.fenlelor.hwn.gui.listeners.NavigationButtonListener;
import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.model.TimedPlace;

import java.util.Date;

/**
 * Adapter fuer ein ListView mit eigenen Orten.
 */
public final class PlaceListAdapter extends ArrayAdapter {

	/**
	 * Package-private so PlaceDeleteClickListener and PlaceEditClickListener can call the
	 * activity.
	 */
	final MyTargetsActivity activity;

	private final TimedPlace[] places;


	/**
	 * Konstruktor.
	 */
	public PlaceListAdapter(final MyTargetsActivity activity, final TimedPlace[] places) {
		super(activity, R.layout.list_layout_myplace, places);
		
		this.activity = activity;
		this.places = places;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlaceViewHolder holder = null;
		
		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(R.layout.list_layout_myplace, null);
			
			holder = new PlaceViewHolder();
			holder.name = (TextView)convertView.findViewById(R.id.tv_placename);
			// Typefaces are set only when a row is inflated; they stay on the view when it is
			// recycled.
			holder.name.setTypeface( FontLoader.loadUbuntuFont(getContext()) );
			holder.distance = (TextView)convertView.findViewById(R.id.tv_placedist);
			holder.distance.setTypeface( FontLoader.loadDigitalFont(getContext()) );
			holder.createdDate = (TextView)convertView.findViewById(R.id.tv_createTs);
			holder.createdDate.setTypeface( FontLoader.loadUbuntuFont(getContext()) );

			holder.mapButton = (Button)convertView.findViewById(R.id.button_placemap);
			holder.navButton = (Button)convertView.findViewById(R.id.button_placenav);

			holder.deleteButton = (Button)convertView.findViewById(R.id.button_placedelete);
			holder.editButton = (Button)convertView.findViewById(R.id.button_placeedit);
			
			
			convertView.setTag(holder);
		}
		else {
			holder = (PlaceViewHolder)convertView.getTag();
		}

		TimedPlace place = this.places[position];

		// New listeners are made on each bind, so the buttons of a recycled row act on the place
		// now shown rather than the one it held before.
		NavigationButtonListener navListener = new NavigationButtonListener(this.activity);
		navListener.setTarget(place);
		holder.navButton.setOnClickListener(navListener);
		
		MapButtonListener mapListener = new MapButtonListener(this.activity);
		mapListener.setTarget(place);
		holder.mapButton.setOnClickListener(mapListener);

		holder.deleteButton.setOnClickListener(new PlaceDeleteClickListener(this, place));

		holder.editButton.setOnClickListener(new PlaceEditClickListener(this, place));		
		
		holder.name.setText(place.getName());

		float distance = (float)place.getDistanceFromHere();
		holder.distance.setText(LocationLogic.formatDistance(distance));

		// getTime is used as epoch milliseconds, the value Date expects, and the result is
		// formatted with TextFormatter.dateTimeFormat.
		Date createdDate = new Date(place.getTime());
		holder.createdDate.setText(TextFormatter.formatDateTime(createdDate, TextFormatter.dateTimeFormat));
		
		return convertView;
	}
}

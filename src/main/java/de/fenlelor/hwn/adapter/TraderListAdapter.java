/*
 * Binds an array of nearby traders to rows with name, street, address, phone, distance, and map
 * and navigation buttons. getView caches widgets in a TraderViewHolder when a row is first
 * inflated. On each bind it attaches new listeners targeting the current trader, then fills in the
 * texts.
 */
package de.fenlelor.hwn.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import de.fenlelor.apputils.util.FontLoader;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.gui.activity.TradersActivity;
import de.fenlelor.hwn.gui.listeners.MapButtonListener;
import de.fenlelor.hwn.gui.listeners.NavigationButtonListener;
import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.model.NearbyPlace;

/**
 * Adapter fuer ein ListView mit Haendlern.
 */
public final class TraderListAdapter extends ArrayAdapter {

	/**
	 * Used to inflate rows and passed as the owner to the map and navigation listeners.
	 */
	private final TradersActivity activity;

	private final NearbyPlace[] traders;


	/**
	 * Konstruktor.
	 */
	public TraderListAdapter(final TradersActivity activity, final NearbyPlace[] traders) {
		super(activity, R.layout.list_layout_trader, traders);
		
		this.activity = activity;
		this.traders = traders;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TraderViewHolder holder = null;

		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(R.layout.list_layout_trader, null);
			
			holder = new TraderViewHolder();
			holder.name = (TextView)convertView.findViewById(R.id.tv_tradername);
			// The Ubuntu font goes on the four text fields and the digital font on the distance;
			// set once per inflated row, they persist when the row is recycled.
			holder.name.setTypeface(FontLoader.loadUbuntuFont(getContext()));
			holder.street = (TextView)convertView.findViewById(R.id.tv_traderstreet);
			holder.street.setTypeface(FontLoader.loadUbuntuFont(getContext()));
			holder.city = (TextView)convertView.findViewById(R.id.tv_traderort);
			holder.city.setTypeface(FontLoader.loadUbuntuFont(getContext()));
			holder.phone = (TextView)convertView.findViewById(R.id.tv_tradertel);
			holder.phone.setTypeface(FontLoader.loadUbuntuFont(getContext()));
			holder.distance = (TextView)convertView.findViewById(R.id.tv_traderdist);
			holder.distance.setTypeface(FontLoader.loadDigitalFont(getContext()));

			holder.mapButton = (Button)convertView.findViewById(R.id.button_tradermap);
			holder.navButton = (Button)convertView.findViewById(R.id.button_tradernav);
			
			convertView.setTag(holder);
		}
		else {
			holder = (TraderViewHolder)convertView.getTag();
		}

		NearbyPlace trader = this.traders[position];
		
		// Listeners are recreated on every bind, so the buttons of a recycled row point to the
		// trader now at this position.
		NavigationButtonListener navListener = new NavigationButtonListener(this.activity);
		navListener.setTarget(trader);
		holder.navButton.setOnClickListener(navListener);

		MapButtonListener mapListener = new MapButtonListener(this.activity);
		mapListener.setTarget(trader);
		holder.mapButton.setOnClickListener(mapListener);

		holder.name.setText(trader.getName());
		holder.street.setText(trader.getStreet());
		// The city field shows the trader's address.
		holder.city.setText(trader.getAddress());
		holder.phone.setText(trader.getPhone());

		// Narrowed to float before being handed to LocationLogic.formatDistance.
		float distance = (float)trader.getDistanceFromHere();
		holder.distance.setText(LocationLogic.formatDistance(distance));

		return convertView;
	}
}

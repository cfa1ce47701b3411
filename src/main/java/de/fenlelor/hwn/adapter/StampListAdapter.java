/*
 * Binds an array of checkpoints to rows showing number, name, stamp date, distance, a star-rating
 * image, a found/not-found status icon and four flag icons. getView inflates a row and caches its
 * widgets in a StampViewHolder once. On every bind it then sets every image and text. For absent
 * values it chooses placeholders, so a recycled row never keeps data from the checkpoint it showed
 * before.
 */
package de.fenlelor.hwn.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.fenlelor.apputils.util.FontLoader;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.model.Checkpoint;

import java.text.DateFormat;
import java.util.Date;

/**
 * Adapter fuer ein ListView mit Stempeln 
 * 
 */
public final class StampListAdapter extends ArrayAdapter {
	private final Activity activity;

	
	private final Checkpoint[] stamps;

	
	/**
	 * Konstruktor.
	 * 
	 * @param activity das Activity
	 * @param stamps Stempel
	 */
	public StampListAdapter(final Activity activity, final Checkpoint[] stamps) {
		super(activity, R.layout.stempel_list_layout, stamps);
		
		this.activity = activity;
		this.stamps = stamps;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StampViewHolder holder = null;

		if (convertView == null) {
			// Inflated only when no view is offered for reuse; otherwise the cached holder comes
			// from the tag.
			convertView = this.activity.getLayoutInflater().inflate(R.layout.stempel_list_layout, null);
			
			holder = new StampViewHolder();
			// The same typeface instance is applied to all four text views of the row.
			Typeface tf = FontLoader.loadUbuntuFont(getContext());
			
			holder.number = (TextView)convertView.findViewById(R.id.number);
			holder.number.setTypeface(tf);
			holder.label = (TextView)convertView.findViewById(R.id.label);
			holder.label.setTypeface(tf);
			holder.distance = (TextView)convertView.findViewById(R.id.distance);
			holder.distance.setTypeface(tf);
			holder.rating = (ImageView)convertView.findViewById(R.id.rating);
			
			holder.stampDate = (TextView)convertView.findViewById(R.id.stampdate);
			holder.stampDate.setTypeface(tf);
			
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			holder.iconSteiger = (ImageView)convertView.findViewById(R.id.icon_steiger);
			holder.iconHexe = (ImageView)convertView.findViewById(R.id.icon_hexe);
			holder.iconGoethe = (ImageView)convertView.findViewById(R.id.icon_goethe);
			holder.iconGrenze = (ImageView)convertView.findViewById(R.id.icon_grenze);
			
			convertView.setTag(holder);
		}
		else {
			holder = (StampViewHolder)convertView.getTag();
		}

		Checkpoint stamp = (Checkpoint)this.stamps[position];
		
		Resources res = this.activity.getResources();
		String ratingText = res.getString(R.string.label_stempelrating) + " " + stamp.getRatingText();
		
		// Stays empty unless the checkpoint has a date with a positive time, so a missing or zero
		// date clears the text left in a recycled row.
		String stampDate = "";
		Date rawdate = stamp.getDate();
		if (rawdate != null && rawdate.getTime() > 0) {
			stampDate = TextFormatter.formatDate(stamp.getDate(), DateFormat.MEDIUM);	
		}

		holder.number.setText(stamp.getNumber());
		holder.label.setText(stamp.getName());
		holder.stampDate.setText(stampDate);

		// The distance is narrowed to float before LocationLogic.formatDistance formats it.
		float distanz = (float)stamp.getDistanceFromHere();
		holder.distance.setText(LocationLogic.formatDistance(distanz));

		// set stars
		float stars = stamp.getRating();
		if (stars == 0.5f) {
			holder.rating.setImageResource(R.drawable.stars_10);
		} else if (stars == 1.0f) {
			holder.rating.setImageResource(R.drawable.stars_10);
		} else if (stars == 1.5f) {
			holder.rating.setImageResource(R.drawable.stars_15);
		} else if (stars == 2.0f) {
			holder.rating.setImageResource(R.drawable.stars_20);
		} else if (stars == 2.5f) {
			holder.rating.setImageResource(R.drawable.stars_25);
		} else if (stars == 3.0f) {
			holder.rating.setImageResource(R.drawable.stars_30);
		} else if (stars == 3.5f) {
			holder.rating.setImageResource(R.drawable.stars_35);
		} else if (stars == 4.0f) {
			holder.rating.setImageResource(R.drawable.stars_40);
		} else if (stars == 4.5f) {
			holder.rating.setImageResource(R.drawable.stars_45);
		} else if (stars == 5.0f) {
			holder.rating.setImageResource(R.drawable.stars_50);
		} else {
			holder.rating.setImageResource(R.drawable.stars_0);
		}

		// set status icon
		if ( stamp.isFound() ) {
			holder.icon.setImageResource(android.R.drawable.presence_online);
		} else {
			holder.icon.setImageResource(android.R.drawable.presence_offline);
		}
		
		// Each of the four flags shows its icon when set and ic_transp when not, so the image is
		// always replaced on rebind.
		if( stamp.isSteiger() ) {
			holder.iconSteiger.setImageResource(R.drawable.ic_steiger);
		}
		else {
			holder.iconSteiger.setImageResource(R.drawable.ic_transp);		
		}

		if( stamp.isHexe() ) {
			holder.iconHexe.setImageResource(R.drawable.ic_hexe);
		}
		else {
			holder.iconHexe.setImageResource(R.drawable.ic_transp);		
		}
		if( stamp.isGoethe() ) {
			holder.iconGoethe.setImageResource(R.drawable.ic_goethe);
		}
		else {
			holder.iconGoethe.setImageResource(R.drawable.ic_transp);		
		}
		if( stamp.isGrenze() ) {
			holder.iconGrenze.setImageResource(R.drawable.ic_grenze);
		}
		else {
			holder.iconGrenze.setImageResource(R.drawable.ic_transp);		
		}
		return convertView;
	}

	
}

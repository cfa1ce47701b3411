/*
 * Binds an array of stamp cards to list rows, each showing a completion icon, a progress bar with
 * caption and a percent label. getView inflates a row once and caches its widgets in an
 * AchievementViewHolder stored as the view tag, so a recycled row only gets new data. Cards that
 * are SecondaryStampCard instances count their own stamps plus their checkpoints and take their
 * caption from getSummary. All other cards show a stamp count clamped to the card's total.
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

import de.fenlelor.apputils.gui.component.TextProgressBar;
import de.fenlelor.apputils.util.FontLoader;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.model.SecondaryStampCard;
import de.fenlelor.hwn.model.StampCard;

/**
 * Adapter fuer ein ListView mit Erfolgen bzw. Stempelkarten.
 * 
 */
public final class AchievementAdapter extends ArrayAdapter {
	private final Activity activity;

	/**
	 * Overwritten with the progress bar's layout text size whenever a row is inflated; secondary
	 * cards are drawn one unit smaller than this.
	 */
	private float textSize = 4.0f;
	
	/**
	 * Konstruktor.
	 * 
	 * @param activity das Activity
	 * @param stamps Stempelkarten
	 */
	public AchievementAdapter(final Activity activity, final StampCard[] stamps) {
		super(activity, R.layout.stempel_list_layout, stamps);
		
		this.activity = activity;
		this.stamps = stamps;
	}
	
	private final StampCard[] stamps;

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AchievementViewHolder holder = null;

		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.list_layout_achievments, null);
			
			holder = new AchievementViewHolder();
			Typeface tf = FontLoader.loadUbuntuFont(getContext());
			
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			
			holder.percent = (TextView)convertView.findViewById(R.id.textview_percent);
			holder.percent.setTypeface(tf);

			holder.progressBar = (TextProgressBar)convertView.findViewById(R.id.progressbar);
			// Read from the freshly inflated bar before any bind changes it, so it stays the
			// layout default rather than a size set for an earlier card.
			this.textSize = holder.progressBar.getTextSize();

			convertView.setTag(holder);
		}
		else {
			holder = (AchievementViewHolder)convertView.getTag();
		}

		StampCard card = this.stamps[position];
		
		// Icons ...
		boolean complete = card.isComplete();
		if( complete ) {
			holder.icon.setImageResource(card.getActiveIconRes());
		}
		else {
			holder.icon.setImageResource(card.getInactiveIconRes());
		}

		// ... und Progress-Bar abhaengig davon, ob es eine primitive oder zusammengesetzte Stempelkarte ist (Achievement).
		int totalItems;
		int itemsStamped;
		if( card instanceof SecondaryStampCard ) {
			SecondaryStampCard scard = (SecondaryStampCard)card;
			// Example: a total of 5 with 20 checkpoints gives a maximum of 25; 8 stamped
			// checkpoints plus 2 own stamps give progress 10.
			totalItems = scard.getTotal() + scard.getCheckpoints().size();
			itemsStamped = scard.countStamped() + scard.getStamped();
			holder.progressBar.setMax(totalItems);
			holder.progressBar.setProgress(itemsStamped);
			holder.progressBar.setTextSize(this.textSize-1);
			holder.progressBar.setText(card.getSummary());
		}
		else {
			totalItems = card.getTotal();
			// Sicherung, dass nicht mehr abgestempelt wurde als maximal zu haben ist
			itemsStamped = card.getStamped() > totalItems ? totalItems : card.getStamped();
			holder.progressBar.setMax(totalItems);
			holder.progressBar.setProgress(itemsStamped);
			holder.progressBar.setTextSize(this.textSize);
			Resources res = this.activity.getResources();
			String text = res.getString(R.string.label_stempel_pl) + " " + itemsStamped + " / " + totalItems;
			holder.progressBar.setText(text);
		}
		
		// Anzeige der gesamten Zielerfuellung in Prozent
		String pformat = TextFormatter.formatDouble(card.getPercent(), 0, 0);
		holder.percent.setText(pformat + "%");
		
		return convertView;
	}

	
}

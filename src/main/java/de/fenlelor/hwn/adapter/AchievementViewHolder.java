/*
 * Caches the icon, percent label and progress bar of one achievement row, so AchievementAdapter
 * can rebind a recycled row without looking up its widgets again.
 */
package de.fenlelor.hwn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import de.fenlelor.apputils.gui.component.TextProgressBar;

/**
 * ViewHolder fuer eine Zeile der Erfolgsliste.
 */
final class AchievementViewHolder {
	public ImageView icon;

	public TextView percent;

	public TextProgressBar progressBar;
}

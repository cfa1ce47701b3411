package de.fenlelor.hwn.gui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.filter.Filter;
import de.fenlelor.hwn.filter.FilterFactory;
import de.fenlelor.hwn.gui.activity.SettingsSearchActivity;

import java.util.List;

/**
 * This listener sets current filter for new search
 * 
 */
public final class SpinnerSelectionListener implements
		AdapterView.OnItemSelectedListener {
	private Activity activity = null;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	public SpinnerSelectionListener(Activity activity) {
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int pos, long id) {
		Object selectedItem = parent.getItemAtPosition(pos);
		// Items that are not Filter objects, including null, are ignored and leave Settings
		// unchanged.
		if (selectedItem != null && selectedItem instanceof Filter) {
			Filter filter = (Filter) selectedItem;
			// set selected filter properties
			if (filter != null) {
				// SearchListener.runSearch reads these static values: the id as sort order and
				// both hide flags.
				Settings.stampSort = filter.getId();
				Settings.stampSortLabel = filter.getName();
				Settings.hideKnown = filter.isHideKnown();
				Settings.hideUnknown = filter.isHideUnknown();
			} 
			else {
				// set default filter properties
				try {
					List<Filter> filters = FilterFactory.createFilters(this.activity);
					// The first filter from FilterFactory serves as the default.
					Filter defaultFilter = filters.get(0);
					if (defaultFilter != null) {
						Settings.stampSort = defaultFilter.getId();
						Settings.stampSortLabel = defaultFilter.getName();
						Settings.hideKnown = defaultFilter.isHideKnown();
						Settings.hideUnknown = defaultFilter.isHideUnknown();
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (this.activity instanceof SettingsSearchActivity) {
				SettingsSearchActivity settingsActivity = (SettingsSearchActivity)this.activity;
				// Mirrors the same two flags into the settings screen so its controls match
				// Settings, and the flags ticked there go into the filter shown.
				settingsActivity.selectedItem = filter;
				settingsActivity.setHideKnown(filter.isHideKnown());
				settingsActivity.setHideUnknown(filter.isHideUnknown());
			}
		}
	}

	public final void onNothingSelected(AdapterView<?> parent) {
	}
}

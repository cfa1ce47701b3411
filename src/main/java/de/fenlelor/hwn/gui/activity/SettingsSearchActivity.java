package de.fenlelor.hwn.gui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.filter.Filter;
import de.fenlelor.hwn.filter.FilterFactory;
import de.fenlelor.hwn.gui.listeners.SpinnerSelectionListener;
import de.fenlelor.hwn.util.AppState;
import de.fenlelor.hwn.util.LocaleHelper;

/**
 * Search settings page for the sort filter and the two hide flags. It rebuilds its layout on every
 * resume.
 */
public class SettingsSearchActivity extends Activity {
	CheckBox hideKnownCheckBox;

	CheckBox hideUnknownCheckBox;

	private Spinner spinner;

	/**
	 * The back button.
	 */
	private Button backButton;

	/**
	 * The currently selected filter used for sorting. SpinnerSelectionListener hands on each new
	 * selection.
	 */
	public Filter selectedItem = null;

	/**
	 * Sets the state of the hide known checkbox.
	 * 
	 * @param bln
	 *            If true the checkbox to hide known stamps will be checked.
	 */
	public final void setHideKnown(boolean bln) {
		// Only valid after onResume has assigned the checkbox; before that the field is null.
		hideKnownCheckBox.setChecked(bln);
	}

	/**
	 * Sets the state of the hide unknown checkbox.
	 * 
	 * @param bln
	 *            If true the checkbox to hide unknown stamps will be checked.
	 */
	public final void setHideUnknown(boolean bln) {
		// Only valid after onResume has assigned the checkbox; before that the field is null.
		hideUnknownCheckBox.setChecked(bln);
	}

	/**
	 * called on first creation @see android.app.Activity#onCreate(android.os
	 * .Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initialize localeHelper
		LocaleHelper.applyLocale(this);
	}

	/**
	 * Builds the layout and restores the settings on every resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		setContentView(R.layout.activity_settings_search);
		// Set Title
		setTitle(R.string.title_activity_settings);

		// Get spinner
		spinner = (Spinner) findViewById(R.id.settings_search_spinner);
		// Create and assign listener
		SpinnerSelectionListener spinnerListener = new SpinnerSelectionListener(
				this);
		spinner.setOnItemSelectedListener(spinnerListener);
		// Create an ArrayAdapter using the string array and a default
		// spinner layout
		ArrayAdapter<Filter> adapter = new ArrayAdapter<Filter>(this,
				R.layout.spinner_hwn_item, AppState.getFilterList(this));
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(R.layout.spinner_hwn_dropdown_item);
		// Apply the adapter to the spinner
		spinner.setAdapter(adapter);
		// Set the current selected filter
		spinner.setSelection(FilterFactory.indexOfFilter(this,
				Settings.stampSortLabel));
		// Captures the filter selected just above, so it starts as the stored sort filter.
		selectedItem = (Filter) spinner.getSelectedItem();

		hideKnownCheckBox = (CheckBox) findViewById(R.id.settings_checkbox_hideknown);
		// The hide-known box mirrors Settings.hideKnown.
		hideKnownCheckBox.setChecked(Settings.hideKnown);
		hideKnownCheckBox
				.setOnClickListener(new SettingsSearchFlagListener(this));

		hideUnknownCheckBox = (CheckBox) findViewById(R.id.settings_checkbox_hideunknown);
		// The hide-unknown box mirrors Settings.hideUnknown.
		hideUnknownCheckBox.setChecked(Settings.hideUnknown);
		hideUnknownCheckBox
				.setOnClickListener(new SettingsSearchSecondFlagListener(this));

		backButton = (Button) findViewById(R.id.settings_search_button_back);
		backButton.setOnClickListener(new SettingsSearchDoneListener(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}

package de.fenlelor.hwn.gui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.util.LocaleHelper;

/**
 * Compass settings page. It rebuilds its layout on every resume, so the checkboxes always reflect
 * the current Settings values.
 */
public class SettingsCompassActivity extends Activity {
	CheckBox showPitchRollCheckBox;

	CheckBox type1CheckBox;

	CheckBox type2CheckBox;

	private Button backButton;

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
	 * Builds the layout and restores the checkbox states on every resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		setContentView(R.layout.activity_settings_compass);
		// Set Title
		setTitle(R.string.title_activity_settings);

		type1CheckBox = (CheckBox) findViewById(R.id.settings_compass_type1);
		type1CheckBox.setOnClickListener(new SettingsCompassPrimaryListener(
				this));

		type2CheckBox = (CheckBox) findViewById(R.id.settings_compass_type2);
		type2CheckBox.setOnClickListener(new SettingsCompassSecondaryListener(
				this));

		showPitchRollCheckBox = (CheckBox) findViewById(R.id.settings_compass_showpitchroll);
		showPitchRollCheckBox
				.setOnClickListener(new SettingsCompassFlagListener(this));

		backButton = (Button) findViewById(R.id.settings_compass_button_back);
		backButton.setOnClickListener(new SettingsCompassDoneListener(this));

		// The pitch/roll box mirrors Settings.compassPitchRoll. Type 1 is checked for compass type 1 and
		// type 2 for 0; any other type leaves both unchecked.
		showPitchRollCheckBox.setChecked(Settings.compassPitchRoll);
		type1CheckBox.setChecked(Settings.compassType == 1);
		type2CheckBox.setChecked(Settings.compassType == 0);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}

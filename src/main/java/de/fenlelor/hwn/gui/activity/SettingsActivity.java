package de.fenlelor.hwn.gui.activity;

import android.os.Bundle;
import android.widget.Button;

import de.fenlelor.hwn.R;

/**
 * Menu screen whose buttons open the single settings pages.
 */
public class SettingsActivity extends BaseActivity {
	/**
	 * The button for the search settings.
	 */
	private Button searchButton = null;

	/**
	 * The button for the compass settings.
	 */
	private Button compassButton = null;

	/**
	 * The button for the language information.
	 */
	private Button languageButton = null;

	/**
	 * The button for the data file.
	 */
	private Button datafileButton = null;
	
	/**
	 * The button for the release notes.
	 */
	private Button releaseNotesButton = null;

	/**
	 * Initialize the views @see android.app.Activity#onResume()
	 */
	@Override
	public final void initViews() {
		// get buttons from layout.xml:
		searchButton = (Button) findViewById(R.id.settings_button_search);
		compassButton = (Button) findViewById(R.id.settings_button_compass);
		languageButton = (Button) findViewById(R.id.settings_button_language);
		datafileButton = (Button) findViewById(R.id.settings_button_datafile);
		releaseNotesButton = (Button) findViewById(R.id.settings_button_rnotes);

		// set the onClick-Listener:
		searchButton.setOnClickListener(new SettingsSearchListener(this));
		compassButton.setOnClickListener(new SettingsCompassListener(this));
		languageButton.setOnClickListener(new SettingsInfoDialogListener(this));
		datafileButton.setOnClickListener(new SettingsDataFileListener(this));
		releaseNotesButton
				.setOnClickListener(new SettingsReleaseNotesListener(this));
	}

	/**
	 * called on first creation @see android.app.Activity#onCreate(android.os
	 * .Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view is set once here, while initViews runs on every resume. Each resume
		// therefore looks the buttons up again and gives them new listeners.
		setContentView(R.layout.activity_settings);
	}

	@Override
	protected void onResume() {
		initViews();
		super.onResume();
	}
}

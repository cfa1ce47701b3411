/*
 * Shows the app's version name and code, read from the package manager, and the data file version
 * from Settings. The layout is rebuilt on every resume, after onCreate has applied the locale.
 */
package de.fenlelor.hwn.gui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.util.LocaleHelper;

public class SettingsInfoActivity extends BaseActivity {
	/**
	 * Initialize the views @see android.app.Activity#onResume()
	 */
	@Override
	public final void initViews() {
		setContentView(R.layout.activity_settings_info);
		// Set Title
		setTitle(R.string.title_activity_settings);

		TextView version = (TextView) findViewById(R.id.settings_info_version);
		try {
			// Produces text such as "Version 1.2 (12)", reading the package info twice for the
			// same package.
			version.setText("Version "
					+ this.getPackageManager().getPackageInfo(
							this.getPackageName(), 0).versionName
					+ " ("
					+ this.getPackageManager().getPackageInfo(
							this.getPackageName(), 0).versionCode + ")");
		} catch (PackageManager.NameNotFoundException e) {
			// If the package cannot be found, a fixed error text replaces the version.
			version.setText("Version Error reading version...");
		}

		TextView datafile_version = (TextView) findViewById(R.id.settings_info_data);
		// Always shows Settings.dataVersionText as the data file version.
		datafile_version.setText("Datafile Version: " + Settings.dataVersionText);
	}

	/**
	 * called on first creation @see android.app.Activity#onCreate(android.os
	 * .Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LocaleHelper.applyLocale(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}

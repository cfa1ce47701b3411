package de.fenlelor.hwn.gui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import de.fenlelor.hwn.R;
import de.fenlelor.hwn.util.LocaleHelper;

/**
 * Shows the release notes page bundled in the app assets.
 */
public class ReleaseNotesActivity extends BaseActivity {
	/**
	 * Initialize the views @see android.app.Activity#onResume()
	 */
	@Override
	public final void initViews() {
		setContentView(R.layout.activity_settings_releasenotes);
		setTitle(R.string.title_activity_releasenotes);

		// Gets your WebView from layout
		WebView rnotesView = (WebView) findViewById(R.id.settings_releasenotes);

		// Transparent background
		rnotesView.setBackgroundColor(0x00000000);

		// Tell your WebView to load necessary data in HTML
		rnotesView.loadUrl("file:///android_asset/hwn_releasenotes.html");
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

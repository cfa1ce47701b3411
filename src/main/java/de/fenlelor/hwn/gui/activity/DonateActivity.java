/*
 * Shows a bundled HTML page in a WebView with a transparent background, so the layout's background
 * shows through. The locale is applied in onCreate, and each resume rebuilds the layout and
 * reloads the page.
 */
package de.fenlelor.hwn.gui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import de.fenlelor.hwn.R;
import de.fenlelor.hwn.util.LocaleHelper;

public class DonateActivity extends BaseActivity {

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LocaleHelper.applyLocale(this);
	}

	@Override
	public final void initViews() {
		setContentView(R.layout.activity_settings_donations);
		setTitle(R.string.title_activity_donate);

		WebView wv = (WebView) this.findViewById(R.id.settings_donations);
		wv.setBackgroundColor(Color.TRANSPARENT);
		wv.loadUrl("file:///android_asset/hwn_donate.html");
	}

}

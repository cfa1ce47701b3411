/*
 * Shows one stamp card passed in by AchievmentActivity. onCreate takes the card from the intent
 * extra under Settings.entryKey. Each onResume then rebuilds the layout from it: the progress bar,
 * icon, requirement, prize and description, plus a cancel button handled by
 * AchievmentDetailFinishListener.
 */
package de.fenlelor.hwn.gui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.fenlelor.apputils.gui.component.TextProgressBar;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.model.StampCard;

public class AchievmentDetailActivity extends BaseActivity {

	/**
	 * Set in onCreate, which runs before onResume calls initViews.
	 */
	private StampCard achievement;

	@Override
	public final void initViews() {
		setContentView(R.layout.activity_nadeldetails);
		setTitle(R.string.dialog_nadel_title);

		TextProgressBar progressBar = (TextProgressBar) findViewById(R.id.dialog_nadel_progress);
		double percentage = achievement.getPercent();
		String progressString = TextFormatter.formatDouble(percentage, 2, 2);
		progressBar.setMax(100);
		// The bar has a range of 0 to 100 and takes the percentage cut to an int, so 45.7 fills
		// 45, while the label shows the double as formatted by TextFormatter.
		progressBar.setProgress((int) percentage);
		progressBar.setText(achievement.getName() + " (" + progressString
				+ "%)");
		((ImageView) findViewById(R.id.detail_nadel_icon)).setImageResource(achievement.getIconRes());
		
		((TextView) findViewById(R.id.dialog_nadel_reqcount)).setText(achievement
				.getRequirement());
		((TextView) findViewById(R.id.dialog_nadel_preis)).setText(achievement
				.getPrize());
		((TextView) findViewById(R.id.dialog_nadel_beschreibung)).setText(achievement
				.getDescription());

		Button cancel = (Button) findViewById(R.id.button_cancel);
		cancel.setOnClickListener( new AchievmentDetailFinishListener( this ) );
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read under the key AchievmentActivity used when it started this screen.
		achievement = (StampCard) getIntent().getSerializableExtra(Settings.entryKey);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initViews();
	}
}

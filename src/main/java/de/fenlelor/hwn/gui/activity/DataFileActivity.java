/*
 * Shows the personal data file's path and statistics, and resets its stamp data after a backup.
 * Each onResume rebuilds the layout through initViews and fills the statistics text. The text
 * gives the station total, the stamped count and the my-places count, each zero-padded. isChecked
 * loads places if none are loaded, backs up the personal data, then clears the stations and the
 * session and stores the result. importConfirmed and importedFileName carry the outcome of
 * isChecked into the next initViews, which prints the confirmation.
 */
package de.fenlelor.hwn.gui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.logic.PlaceLogic;
import de.fenlelor.hwn.logic.StatisticsLogic;
import de.fenlelor.hwn.storage.PersonalDataXmlWriter;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.gui.listeners.ExportButtonListener;
import de.fenlelor.hwn.model.Counters;
import de.fenlelor.hwn.util.AppState;
import de.fenlelor.hwn.util.LocaleHelper;
import de.fenlelor.hwn.util.TypefaceHelper;

public class DataFileActivity extends BaseActivity {

	/**
	 * Re-fetched on every initViews, because setContentView replaces the views.
	 */
	private TextView statisticsView;
	private TextView importSourceView;
	/**
	 * Set only by isChecked after a backup succeeds, and never cleared in this class, so the
	 * confirmation stays on later redraws of this instance.
	 */
	private boolean importConfirmed = false;
	private String importedFileName = "";

	/**
	 * Builds three "label: NNN" lines with counts left-padded with zeros to three digits, e.g. 7
	 * stamped gives "007". On a WrappedException a short toast shows its message, and only the
	 * lines appended before the failure are returned.
	 */
	private String buildStatisticsText() {
		StringBuffer buffer = new StringBuffer();

		try {
			Counters stats = StatisticsLogic.computeStatistics(this);
			buffer.append(ActivityUtils.getStringResource(this, R.string.datafile_stamps_whole)
					+ ": "
					+ TextFormatter.padLeft("" + stats.getStationCount(), '0', 3) + "\n");
			buffer.append(ActivityUtils.getStringResource(this, R.string.datafile_stamps_found)
					+ ": "
					+ TextFormatter.padLeft("" + stats.getStampedCount(), '0', 3) + "\n");
			buffer.append(ActivityUtils.getStringResource(this, R.string.datafile_myplaces)
					+ ": "
					+ TextFormatter.padLeft("" + stats.getMyPlacesCount(), '0', 3) + "\n");

		} catch (WrappedException e) {
			DialogUtils.showToast(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT);
		}
		
		return buffer.toString();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initViews must run first, since it re-creates statisticsView through setContentView.
		initViews();
		statisticsView.setText(buildStatisticsText());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LocaleHelper.applyLocale(this);
	}

	@Override
	public final void initViews() {
		setContentView(R.layout.activity_settings_datafile);
		setTitle(R.string.title_activity_datafile);

		TextView t = TypefaceHelper.findTextViewAltFont(this, R.id.textView_dataFile);
		t.setText(Settings.persDataFilePath);

		statisticsView = TypefaceHelper.findTextViewAltFont(this,
				R.id.textView_dataFileStatistics);
		importSourceView = TypefaceHelper.findTextViewAltFont(this, R.id.textview_clearinfo);

		if (importConfirmed) {
			importSourceView.setText(ActivityUtils.getStringResource(this, R.string.label_confirm_success)
					+ "'" + importedFileName + "'");
		}

		// -- Buttons --
		Button importfromDatei = TypefaceHelper.findButton(this, R.id.button_importdata);
		importfromDatei.setOnClickListener(new DataFileChooserListener(this));
		Button clearData = TypefaceHelper.findButton(this, R.id.button_cleandata);
		clearData.setOnClickListener(new DataFileConfirmListener(this));
		Button exportData = TypefaceHelper.findButton(this, R.id.button_exportdata);
		exportData.setOnClickListener(new ExportButtonListener(this));
	}

	/**
	 * Returns true whether or not the backup produced a file name.
	 */
	@Override
	public final boolean isChecked() {
		PersonalDataXmlWriter dataWriter = new PersonalDataXmlWriter();
		
		if (AppState.stations == null) {
			// Daten sind nicht geladen: Standard-Dateien laden
			try {
				new PlaceLogic().loadPlaces(this);
			} catch (WrappedException e) {
				// A load failure is only printed; the backup below still runs.
				e.printStackTrace();
			}			
		}

		importedFileName = dataWriter.backupPersonalData(this);

		// A null name leaves the stations, the session and the screen unchanged.
		if (importedFileName != null) {
			// Nulling the stations makes the null check above reload places the next time this
			// method runs.
			AppState.stations = null;
			AppState.session.reset();

			// Stores the emptied session, which loads the stations again without the visits, then
			// redraws to show the confirmation.
			dataWriter.store(this);
			// Read by initViews, which shows label_confirm_success followed by the quoted file
			// name.
			importConfirmed = true;
			initViews();
		}

		return true;
	}
}

/*
 * Compares an import file with the personal data file and starts the import. onCreate takes the
 * source path from the intent extra under Settings.importFileKey. On each onResume, initViews
 * rebuilds the layout and the source file is parsed into a StampSession, which goes to the shared
 * ImportButtonListener. The source and data-file statistics are then filled, and the import button
 * is enabled only under the path test below. Two radio buttons choose between overwriting and
 * merging, through separate check and uncheck listeners.
 */
package de.fenlelor.hwn.gui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.logic.StatisticsLogic;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.gui.listeners.ImportButtonListener;
import de.fenlelor.hwn.model.Counters;
import de.fenlelor.hwn.model.StampSession;
import de.fenlelor.hwn.util.LocaleHelper;
import de.fenlelor.hwn.util.TypefaceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DataImportActivity extends BaseActivity {

	private TextView sourceStatisticsView;
	private TextView dataFileStatisticsView;
	/**
	 * Package-private rather than private, so classes in this package can reach both radio
	 * buttons.
	 */
	RadioButton overwriteRadio;
	RadioButton mergeRadio;
	private Button importButton;

	/**
	 * Stays null when the intent has no extra under importFileKey; then the source statistics are
	 * empty and the import button is disabled.
	 */
	private String sourcePath = null;

	/**
	 * Created once with the activity, before onCreate runs. initViews registers this same instance
	 * again on every redraw, so the session given to setImportData stays with the button.
	 */
	ImportButtonListener importClickListener = new ImportButtonListener(this);

	/**
	 * Parses the source file and formats six zero-padded "label: NNN" lines. If the file is
	 * missing or unreadable, a toast shows the exception message and the lines built so far are
	 * returned.
	 */
	private String buildSourceStatisticsText() {
		StringBuffer buffer = new StringBuffer();

		// Without an import file there is nothing to read, and the text stays empty.
		if (sourcePath == null) {
			return buffer.toString();
		}
		try {
			File importFile = new File(sourcePath);
			FileInputStream is = new FileInputStream(importFile);

			StampSession importSession = StatisticsLogic.parseStatisticsData(is);
			// The session goes to the listener before its counters are checked, so the button gets
			// it even when no statistics lines can be shown.
			importClickListener.setImportData(importSession);

			Counters stats = importSession.getCounters();
			// Null counters give an empty text even though the file parsed.
			if (stats != null) {
				buffer.append(ActivityUtils.getStringResource(this, R.string.importfile_stamps_total)
						+ ": "
						+ TextFormatter.padLeft("" + stats.getImportTotalCount(), '0', 3) + "\n");
				buffer.append(ActivityUtils.getStringResource(this, R.string.importfile_stamps_known)
						+ ": "
						+ TextFormatter.padLeft("" + stats.getImportKnownCount(), '0', 3) + "\n");
				buffer.append(ActivityUtils.getStringResource(this, R.string.importfile_stamps_unknown)
						+ ": "
						+ TextFormatter.padLeft("" + stats.getImportUnknownCount(), '0', 3) + "\n");
				buffer.append(ActivityUtils.getStringResource(this, R.string.importfile_stamps_stamped)
						+ ": "
						+ TextFormatter.padLeft("" + stats.getImportStampedCount(), '0', 3) + "\n");
				// This line is derived as total minus stamped, e.g. 40 total and 25 stamped print
				// "015".
				buffer.append(ActivityUtils.getStringResource(this, R.string.importfile_stamps_rated)
						+ ": "
						+ TextFormatter.padLeft("" + (stats.getImportTotalCount() - stats.getImportStampedCount()),
								'0', 3) + "\n");
				buffer.append(ActivityUtils.getStringResource(this, R.string.importfile_myplaces)
						+ ": "
						+ TextFormatter.padLeft("" + stats.getImportMyPlacesCount(), '0', 3) + "\n");
			}
		} catch (FileNotFoundException e) {
			// This catch must come before the IOException catch, because FileNotFoundException is
			// a subclass and the later catch would otherwise be unreachable and fail to compile.
			DialogUtils.showToast(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT);
		} catch (IOException e) {
			DialogUtils.showToast(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT);
		}

		return buffer.toString();
	}

	/**
	 * Same three lines as for the current personal data, built from computeStatistics; on a
	 * WrappedException a toast is shown and the partial text is returned.
	 */
	private String buildDataFileStatisticsText() {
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
	public final boolean isChecked() {
		// Does nothing and reports true.
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initViews must run before the texts are set, because it re-creates both statistics
		// views.
		initViews();
		// The source file is opened and parsed again on each resume.
		sourceStatisticsView.setText(buildSourceStatisticsText());
		dataFileStatisticsView.setText(buildDataFileStatisticsText());
		// contains() is a substring test: a null source, a null data file path, or a source found
		// anywhere inside that path all leave the button disabled.
		if (sourcePath != null && Settings.persDataFilePath != null
				&& !Settings.persDataFilePath.contains(sourcePath)) {
			// Selektierte Datei ungleich Default-Datei.
			// Import-Button aktivieren.

			importButton.setEnabled(true);
		} else {
			// Example: with data file /sdcard/hwn/data.xml, both /sdcard/hwn/data.xml and
			// hwn/data.xml land here, while /sdcard/backup.xml enables the button.
			importButton.setEnabled(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LocaleHelper.applyLocale(this);

		Intent i = getIntent();
		// getStringExtra returns null when the extra is absent.
		sourcePath = i.getStringExtra(de.fenlelor.hwn.constants.Settings.importFileKey);

	}

	@Override
	public final void initViews() {
		setContentView(R.layout.activity_datafile_import);
		setTitle(R.string.title_activity_datafile_import);

		TextView t = TypefaceHelper.findTextViewAltFont(this, R.id.textView_importSourceFile);
		// A null sourcePath prints as the text "null" through string concatenation.
		t.setText(ActivityUtils.getStringResource(this, R.string.label_datafile_source) + ": " + sourcePath);

		sourceStatisticsView = TypefaceHelper.findTextViewAltFont(this,
				R.id.textView_importSourceStatistics);

		t = TypefaceHelper.findTextViewAltFont(this, R.id.textView_importDataFile);
		t.setText(ActivityUtils.getStringResource(this, R.string.label_datafile) + ": "
				+ Settings.persDataFilePath);

		dataFileStatisticsView = TypefaceHelper.findTextViewAltFont(this,
				R.id.textView_dataFileStatistics);

		// ---------------------------
		// Mit Radio-Button waehlen:
		// ---------------------------

		// 1) Import ueberschreibt alle Daten

		overwriteRadio = TypefaceHelper.findRadioButton(this, R.id.radio_import1);
		// Overwrite and merge use different listener classes, each given this activity.
		overwriteRadio.setOnClickListener(new DataImportCheckListener(this));
		overwriteRadio.setText(ActivityUtils.getStringResource(this, R.string.label_import_overwrite));

		// 2) Import fuegt Daten zum existierenden Datenbestand hinzu.

		mergeRadio = TypefaceHelper.findRadioButton(this, R.id.radio_import2);
		mergeRadio.setOnClickListener(new DataImportUncheckListener(this));
		mergeRadio.setText(ActivityUtils.getStringResource(this, R.string.label_import_merge));


		importButton = TypefaceHelper.findButton(this, R.id.button_import);
		// Reuses the field instance so that the parsed import session stays attached to the
		// button.
		importButton.setOnClickListener(importClickListener);
	}
}

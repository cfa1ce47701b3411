package de.fenlelor.hwn.gui.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.logic.AchievementLoader;
import de.fenlelor.hwn.logic.AchievementLogic;
import de.fenlelor.hwn.storage.PersonalDataXmlWriter;
import de.fenlelor.hwn.model.StampSession;

/**
 * Listener for the import button.
 */
public final class ImportButtonListener implements View.OnClickListener {

	Activity activity = null;

	ProgressDialog progressDialog;

	/**
	 * If this is still null when the import runs, nothing is imported. The activity is still
	 * finished.
	 */
	StampSession importData = null;

	// the import mode. 1 replaces the current data, any other value combines it with the import.
	public int importMode = 0;

	AchievementLoader myPlacesLoader = new AchievementLoader();

	AchievementLogic dataLoader = new AchievementLogic();

	/**
	 * The writer, importer and loader are created once per listener and shared by every
	 * ImportRunnable it starts.
	 */
	PersonalDataXmlWriter xmlWriter = new PersonalDataXmlWriter();

	/**
	 * Constructs a new import listener.
	 * 
	 * @param parent
	 *            the parent activity.
	 */
	public ImportButtonListener(final Activity parent) {

		this.activity = parent;
	}

	/**
	 * Sets the records that should be imported.
	 * 
	 * @param parsed
	 *            the parsed import data.
	 */
	public final void setImportData(final StampSession parsed) {
		importData = parsed;
	}

	@Override
	public final void onClick(final View view) {
		// The dialog is stored for ImportRunnable to dismiss. The import itself runs on a new
		// thread.
		progressDialog = DialogUtils.showProgressDialog(activity);

		new Thread(new ImportRunnable(this)).start();
	}

}

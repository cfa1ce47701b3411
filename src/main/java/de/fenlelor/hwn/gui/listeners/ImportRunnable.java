package de.fenlelor.hwn.gui.listeners;

import de.fenlelor.hwn.util.AppState;

/**
 * Runnable class. This class should be run within an Thread by the calling activity.
 */
final class ImportRunnable implements Runnable {
	final ImportButtonListener parent;

	/**
	 * Constructs a new import runnable.
	 * 
	 * @param parent
	 *            the listener holding the import data and mode.
	 */
	ImportRunnable(final ImportButtonListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		if (parent.importData != null) {
			System.out.println("Current ImportMode = " + parent.importMode);
			if (parent.importMode == 1) {
				// Mode 1 clears AppState so the import replaces the data. Any other mode merges
				// into the current data.
				AppState.reset();
			}
			if (parent.importData.getMyPlaces() != null) {
				parent.myPlacesLoader.storeMyPlaces(parent.importData.getMyPlaces());
			}
			if (parent.importData.getStamps() != null) {
				parent.dataLoader.applyRecords(parent.importData.getStamps());
			}
			// The state is saved only after my places and stamps have both been applied. Storing
			// loads the stations again with the imported stamps.
			AppState.stations = null;
			parent.xmlWriter.store(parent.activity);
		}
		parent.progressDialog.dismiss();
		// The activity finishes whether or not there was data to import.
		parent.activity.finish();
	}

}

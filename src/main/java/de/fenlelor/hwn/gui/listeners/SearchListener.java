package de.fenlelor.hwn.gui.listeners;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.adapter.StampListAdapter;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.logic.CommonLogic;
import de.fenlelor.hwn.logic.PlaceLogic;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.util.AppState;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This Listener manages user input of the search field. Input field can be
 * filled by entering a number of a stamp or by entering a name. Listener
 * automatically detects if record title or number is entered.
 * 
 */
public final class SearchListener implements View.OnClickListener, View.OnKeyListener {

	/**
	 * Current Activity from which the listener is called.
	 */
	ListActivity activity = null;

	/**
	 * PlaceLogic object used for searching.
	 */
	private PlaceLogic searchEngine;

	/**
	 * EditText that provides user input.
	 */
	private EditText searchField;

	/**
	 * Button to start search process.
	 */
	private ImageButton searchButton;
	
	/**
	 * Set by onClick or onKey just before each search, then dismissed inside runSearch.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	public SearchListener(ListActivity activity) {
		this.activity = activity;
		this.searchEngine = new PlaceLogic();

		this.searchField = (EditText) this.activity
				.findViewById(R.id.search_field);
		this.searchButton = (ImageButton) this.activity
				.findViewById(R.id.search_button);

	}

	/**
	 * Builds the list adapter from the search field. A blank field lists every place; a term that
	 * parses as an int searches by number, anything else by name. Returns null after showing the
	 * error when a WrappedException occurs.
	 */
	final StampListAdapter runSearch() {
		String term = this.searchField.getText().toString();
		StampListAdapter adapter = null;
		try {
			/*
			 * prerequisites
			 */
			if (term != null) {
				term = term.trim();
				ArrayList<Checkpoint> stempel;
				// Place data is read on every search, not only when AppState.stations is still
				// null.
				this.searchEngine.loadPlaces(this.activity);

				if (term.length() == 0) {
					// list all places, filtered and sorted by the current settings
					int sort = Settings.stampSort;
					// SpinnerSelectionListener copies both hide flags from the selected filter.
					boolean hideKnown = Settings.hideKnown;
					boolean hideUnknown = Settings.hideUnknown;
					if (AppState.stations == null) {
						this.searchEngine.loadPlaces(this.activity);
					}
					stempel = new ArrayList<Checkpoint>();
					for (Checkpoint place : (Collection<Checkpoint>) AppState.stations.values()) {
						boolean known = place.isFound();
						// A place is dropped when its known state is hidden; with both flags set
						// every place is dropped and the list is empty.
						if (hideUnknown && !known || hideKnown && known) {
							continue;
						}
						stempel.add(place);
					}
					CommonLogic.sortRecords(stempel, sort);
				} else {
					try {
						// Used only as a test: "069" parses, "abc" throws. "9999999999" is above
						// the int maximum 2147483647, so it also throws and is searched as a name.
						Integer.parseInt(term);
						stempel = this.searchEngine.findLocations(
								this.activity, term, Settings.hideKnown,
								Settings.hideUnknown);
					} catch (Exception e) {
						// if entry is not a number it has to be a name
						stempel = this.searchEngine.findLocationsByName(
								this.activity, term, Settings.hideKnown,
								Settings.hideUnknown);
					}
				}

				// Copied into an array because StampListAdapter takes Checkpoint[].
				Checkpoint[] stamps = new Checkpoint[stempel.size()];
				for (int i = 0; i < stamps.length; i++) {
					Checkpoint rec = stempel.get(i);
					stamps[i] = rec;
				}
				
				adapter = new StampListAdapter(this.activity, stamps);
			}
		} catch (final WrappedException e) {
			// A search by button runs on a worker thread, so the dialog is shown on the UI thread.
			this.activity.runOnUiThread(new Runnable() {
				public void run() {
					DialogUtils.showMessageDialog(activity, "Error: "
							+ e.getLocalizedMessage());
				}
			});
		} finally {
			progressDialog.dismiss();
		}
		return adapter;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) {
		if (this.searchField != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			
			// Shown before the search starts so it covers the time until the result is set.
			progressDialog = DialogUtils.showProgressDialog(this.activity);
			
			if (v == this.searchButton) {
				// Button clicks search on a worker thread; SearchRunnable posts the adapter back
				// to the UI thread.
				new Thread((new SearchRunnable(this))).start();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.View.OnKeyListener#onKey(android.view.View, int,
	 * android.view.KeyEvent)
	 */
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean returnValue = false;

		// only via enter-key.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
			// Returning true consumes the Enter key-down, so the field does not handle it as well.
			returnValue = true;

			if (this.searchField != null) {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				
				progressDialog = DialogUtils.showProgressDialog(this.activity);
				
				if (v == this.searchField) {
					// Enter-key searches run on the UI thread through SearchUpdateRunnable.
					this.activity.runOnUiThread(new SearchUpdateRunnable(this));
				} else {
					DialogUtils.showMessageDialog(this.activity,
							"Error: Searchfield is null!");
				}
			}
		}
		return returnValue;
	}
}

package de.fenlelor.hwn.gui.activity;

import android.app.ProgressDialog;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.filter.Filter;
import de.fenlelor.hwn.filter.FilterFactory;
import de.fenlelor.hwn.gui.listeners.SearchListener;
import de.fenlelor.hwn.gui.listeners.SpinnerSelectionListener;
import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.util.AppState;
import de.fenlelor.hwn.util.LocaleHelper;

/**
 * Searchable checkpoint list that is redrawn on each location change and keeps its scroll position
 * across pauses.
 */
public class SearchActivity extends BaseListActivity implements LocationListener {
	/*
	 * android UI-elements
	 */
	private ImageButton searchButton;

	ProgressDialog progressDialog;

	/*
	 * Location, filter and sorting
	 */
	private LocationManager locationManager;
	private LocationLogic geoHelper;
	private Spinner spinner;

	// Remember last visible position
	private int firstVisiblePosition = 0;

	/**
	 * Redraws the visible list entries.
	 */
	private void refreshList() {
		// Redraws the existing rows only; the adapter data is not reloaded.
		if (this.getListView() != null) {
			this.getListView().invalidateViews();
		}
	}

	/**
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public final void refreshLayout() {
		// Set content
		setContentView(R.layout.activity_search);
		// Set title
		setTitle(R.string.title_activity_search);

		// Retrieve buttons
		searchButton = (ImageButton) findViewById(R.id.search_button);
		// Create and assign listener
		SearchListener searchListener = new SearchListener(this);
		searchButton.setOnClickListener(searchListener);

		// Retrieve spinner
		spinner = (Spinner) findViewById(R.id.search_spinner);
		// Create and assign listener
		SpinnerSelectionListener spinnerListener = new SpinnerSelectionListener(this);
		spinner.setOnItemSelectedListener(spinnerListener);

		// Create an ArrayAdapter using the string array and a default
		// spinner layout
		ArrayAdapter<Filter> adapter = new ArrayAdapter<Filter>(this,
				R.layout.spinner_hwn_item, AppState.getFilterList(this));
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(R.layout.spinner_hwn_dropdown_item);
		// Apply the adapter to the spinner
		spinner.setAdapter(adapter);
		// Set the current selected filter
		spinner.setSelection(FilterFactory.indexOfFilter(this,
				Settings.stampSortLabel));

		// Get editText
		EditText editText = (EditText) findViewById(R.id.search_field);
		editText.setOnKeyListener(searchListener);
	}

	/**
	 * On activity creation
	 * 
	 * @param savedInstanceState
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initialize localeHelper
		LocaleHelper.applyLocale(this);

		// init GeoHelper for handling gps/lat/lng
		geoHelper = new LocationLogic();

		// initialization logic
		locationManager = LocationLogic.getLocationManager(this);

		// AppState.location may still be null here, which onLocationChanged ignores.
		onLocationChanged(AppState.location);
	}

	@Override
	protected void onListItemClick(ListView listView, View v, int position,
			long id) {
		super.onListItemClick(listView, v, position, id);

		Object item = this.getListAdapter().getItem(position);

		// Only Checkpoint rows start the background work, under a progress dialog. Any other row
		// shows a warning instead.
		if (item instanceof Checkpoint) {
			progressDialog = DialogUtils.showProgressDialog(this);
			new Thread(new SearchResultRunnable(this, item)).start();
		} else {
			// there was no target selected for the nav
			DialogUtils.showMessageDialog(this, getResources().getString(
					R.string.warning_search_1));
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			// set global location
			AppState.location = location;

			// refresh the list
			refreshList();
		}
	}

	/**
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Saved here because refreshLayout sets a new content view on resume, which would
		// otherwise lose the scroll position.
		firstVisiblePosition = this.getListView().getFirstVisiblePosition();
		locationManager.removeUpdates(this);
	}

	public void onProviderDisabled(String provider) {
		Toast.makeText(
				this,
				getResources().getString(R.string.toast_imagecompass_3) + " "
						+ provider, Toast.LENGTH_SHORT).show();
	}

	public void onProviderEnabled(String provider) {
		Toast.makeText(
				this,
				getResources().getString(R.string.toast_imagecompass_4) + " "
						+ provider, Toast.LENGTH_SHORT).show();
	}

	/**
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshLayout();
		// Set the current selected filter
		spinner.setSelection(FilterFactory.indexOfFilter(this,
				Settings.stampSortLabel));

		// Updates come at most every second and only after a move of at least 1 m.
		locationManager.requestLocationUpdates(LocationLogic.locationProvider, 1000, 1, this);

		refreshList();

		// Restore the last visible position
		this.getListView().setSelectionFromTop(firstVisiblePosition, 0);
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}

/*
 * Keeps a list of the user's stored places and the current coordinates up to date while the screen
 * is visible. Each resume rebuilds every view through initViews and starts location updates, and
 * each fix updates AppState.location, the coordinate labels and the list. Deleting takes two
 * steps: confirmDelete remembers the place and opens a yes/no dialog, and then the overridden
 * isChecked removes that place by its time key, saves through PersonalDataXmlWriter and reloads
 * the list.
 */
package de.fenlelor.hwn.gui.activity;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.adapter.PlaceListAdapter;
import de.fenlelor.hwn.storage.PersonalDataXmlWriter;
import de.fenlelor.hwn.logic.AchievementLoader;
import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.model.TimedPlace;
import de.fenlelor.hwn.util.AppState;
import de.fenlelor.hwn.util.LocaleHelper;
import de.fenlelor.hwn.util.TypefaceHelper;

/**
 * Lists the user's own places from AppState.myPlaces with the current coordinates, and removes a
 * place chosen through confirmDelete.
 */
public class MyTargetsActivity extends BaseActivity implements LocationListener {

    /**
     * Both stay null until initViews, and updateCoordinates checks them before it writes.
     */
    TextView longitudeView;
    TextView latitudeView;
    private LocationLogic locationHelper;
    private LocationManager locationManager;
    private PlaceListAdapter targetAdapter;
    private ListView targetListView;
    private ImageButton addButton;
    /**
     * The place last passed to confirmDelete and the one isChecked deletes; isChecked does not
     * clear it.
     */
    private TimedPlace selectedTarget = null;

    /**
     * Passes 6 and 6 to TextFormatter.formatDouble for each axis. AppState.location is used
     * without a null check, so both callers check it first.
     */
    private void updateCoordinates() {
        if (this.latitudeView != null && this.longitudeView != null) {
            this.latitudeView.setText(TextFormatter
                    .formatDouble(AppState.location.getLatitude(), 6,
                            6));
            this.longitudeView.setText(TextFormatter
                    .formatDouble(AppState.location.getLongitude(), 6,
                            6));
        }
    }

    /**
     * Runs only after initViews has found the list view, and it then asks the adapter to redraw.
     */
    private void refreshList() {
        if (this.targetListView != null) {
            this.targetListView.invalidate();
            this.targetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null argument reuses the earlier selection. The title is the delete label followed by the
     * name in quotes, as in label plus "\"Home\"".
     */
    public final void confirmDelete(TimedPlace target) {
        if (target != null) {
            this.selectedTarget = target;
        }
        DialogUtils.showYesNoDialog(
                this,
                ActivityUtils.getStringResource(this, R.string.label_myplace_delete_title) + "\""
                        + this.selectedTarget.getName() + "\"",
                ActivityUtils.getStringResource(this, R.string.label_myplace_delete_yes),
                ActivityUtils.getStringResource(this, R.string.label_myplace_delete_no));
    }

    /**
     * Removes the entry keyed by the place's time and saves. Removing a key that is absent changes
     * nothing, yet it is still counted as success, so the toast and reload follow. The method
     * returns true in every case.
     */
    @Override
    public final boolean isChecked() {
        if (this.selectedTarget != null) {
            TimedPlace place = this.selectedTarget;
            boolean success = false;
            if (AppState.myPlaces != null) {
                if (place != null) {
                    AppState.myPlaces.remove(place.getTime());
                    success = true;
                    PersonalDataXmlWriter writer = new PersonalDataXmlWriter();
                    writer.store(this);
                }
            }
            if (success) {
                Toast.makeText(this,
                        R.string.label_myplace_delete_success,
                        Toast.LENGTH_SHORT).show();
                this.loadTargets();
            }
        }
        return true;
    }

    /**
     * Called from every onResume, so setContentView replaces all views and each field is set
     * again. Without a fix, both coordinate labels show the unknown warning.
     */
    @Override
    public final void initViews() {
        this.setContentView(R.layout.activity_mytargets);
        this.setTitle(R.string.title_activity_mytargets);
        TypefaceHelper.findTextViewAltFont(this, R.id.tv_latitude_label);
        TypefaceHelper.findTextViewAltFont(this, R.id.tv_longitude_label);
        this.latitudeView = TypefaceHelper.findTextView(this, R.id.tv_latitude);
        this.longitudeView = TypefaceHelper.findTextView(this, R.id.tv_longitude);
        if (AppState.location != null) {
            this.updateCoordinates();
        } else {
            this.longitudeView.setText(ActivityUtils.getStringResource(this, R.string.warning_unknown));
            this.latitudeView.setText(ActivityUtils.getStringResource(this, R.string.warning_unknown));
        }
        this.addButton = (ImageButton) this.findViewById(R.id.imagebutton_addtarget);
        this.addButton.setOnClickListener(new MyTargetsClickListener(this));
        this.targetListView = (ListView) this.findViewById(R.id.list_mytargets);
        this.loadTargets();
        this.refreshList();
    }

    /**
     * myPlaces is loaded only while it is still null. If it stays null, the list keeps its
     * previous adapter, if any.
     */
    public final void loadTargets() {
        // Entries appear in the order of myPlaces' key set, and each key is cast to Long.
        if (AppState.myPlaces == null) {
            AchievementLoader loader = new AchievementLoader();
            loader.reloadMyPlaces(this);
        }
        if (AppState.myPlaces != null) {
            TimedPlace[] placeArray = new TimedPlace[AppState.myPlaces.size()];
            Object[] keys = AppState.myPlaces.keySet().toArray();
            for (int i = 0; i < keys.length; i++) {
                Long key = (Long) keys[i];
                TimedPlace place = AppState.myPlaces.get(key);
                placeArray[i] = place;
            }
            this.targetAdapter = new PlaceListAdapter(this, placeArray);
            this.targetAdapter.setNotifyOnChange(true);
            this.targetListView.setAdapter(this.targetAdapter);
        }
    }

    /**
     * Pushes the last known fix through onLocationChanged. Views are still null here, so only
     * AppState.location is updated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(this);
        this.locationHelper = new LocationLogic();
        this.locationManager = this.locationHelper.getLocationManager(this);
        this.onLocationChanged(AppState.location);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            AppState.location = location;
            this.updateCoordinates();
            this.refreshList();
        }
    }

    @Override
    protected void onPause() {
        // Location updates stop while paused, and onResume requests them again.
        super.onPause();
        this.locationManager.removeUpdates(this);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Appends the provider name to the disabled message.
        Toast.makeText(
                this,
                this.getResources().getString(
                        R.string.toast_imagecompass_3)
                        + " " + provider, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Appends the provider name to the enabled message.
        Toast.makeText(
                this,
                this.getResources().getString(
                        R.string.toast_imagecompass_4)
                        + " " + provider, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        // Requests updates at most every 1000 ms and after 1 m of movement.
        super.onResume();
        this.initViews();
        this.locationManager.requestLocationUpdates(
                LocationLogic.locationProvider, 1000, 1.0F, this);
    }

    /**
     * Status changes are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}

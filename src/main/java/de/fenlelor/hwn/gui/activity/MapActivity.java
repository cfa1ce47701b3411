/*
 * Shows a map that marks either the single target in AppState.target or, when the intent's
 * show-all extra parses as true, every checkpoint from PlaceLogic with a found or not-found stamp.
 * onResume looks up the views, reads the target, rebuilds the map through setupMap and starts
 * location updates. onPause stops the sensor and location listeners again. Location fixes give the
 * distance and bearing to the target, and accelerometer plus magnetometer readings give the
 * heading shown on headingButton. The map type is held in Settings.mapType: setupMap applies it,
 * and the options menu changes it.
 */
package de.fenlelor.hwn.gui.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.storage.PersonalDataXmlWriter;
import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.logic.PlaceLogic;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.gui.listeners.NavigationButtonListener;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.model.Place;
import de.fenlelor.hwn.model.Vector3;
import de.fenlelor.hwn.util.AppState;
import de.fenlelor.hwn.util.LocaleHelper;
import de.fenlelor.hwn.util.OrientationUtils;
import de.fenlelor.hwn.util.TypefaceHelper;

import java.util.ArrayList;

public class MapActivity extends android.support.v4.app.FragmentActivity implements SensorEventListener,
        LocationListener {
    /**
     * Stays null until setupMap gets it from the map fragment, and each method that uses it checks
     * for null first.
     */
    com.google.android.gms.maps.c googleMap;
    private LocationLogic locationHelper = null;
    private LocationManager locationManager;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;
    /**
     * Latest accelerometer and magnetometer readings, three floats each, overwritten in place by
     * onSensorChanged and read together by getRotationMatrix.
     */
    private float[] accelValues;
    private float[] magnetValues;
    /**
     * The rotation and inclination matrices are 3x3, stored as 9 floats, and are refilled on every
     * sensor event.
     */
    private float[] rotationMatrix;
    private float[] inclinationMatrix;
    private float[] orientationValues;
    /**
     * Last heading, taken from the x of OrientationUtils.computeOrientation; onLocationChanged
     * shows it too, so it holds its last value between sensor events.
     */
    private float azimuth;
    private TextView distanceView;
    private Button headingButton;
    private Button bearingButton;
    /**
     * Last bearing from the current fix to the target; onSensorChanged writes it to bearingButton
     * again on each heading update.
     */
    private float bearing;
    /**
     * Only assigned in onResume, and only while AppState.target is non-null; onLocationChanged
     * needs it before it computes distance and bearing.
     */
    Place targetPlace = null;
    /**
     * Holds the target's coordinates for setupMap, which draws the single-target marker only while
     * this is non-null.
     */
    private LatLng targetLatLng = null;
    private boolean showAllTargets = false;
    private ImageButton mapButton;
    /**
     * Created with the field, but it only gets the target in onResume.
     */
    private NavigationButtonListener mapButtonListener = new NavigationButtonListener(this);

    /**
     * Applies one View visibility constant to all four navigation widgets. onResume passes VISIBLE
     * when there is a target and GONE when there is none, and it calls this only after it has
     * looked the widgets up.
     */
    private void setButtonsVisibility(int mode) {
        this.mapButton.setVisibility(mode);
        this.distanceView.setVisibility(mode);
        this.headingButton.setVisibility(mode);
        this.bearingButton.setVisibility(mode);
    }

    // Moves the camera onto the current target.
    static void centerOnTarget(MapActivity activity) {
        // Does nothing until setupMap has found the map and onResume has set a target.
        if (activity.googleMap != null && activity.targetPlace != null) {
            LatLng point = new LatLng(activity.targetPlace.getLatitude(),
                    activity.targetPlace.getLongitude());
            activity.googleMap.a(com.google.android.gms.maps.b.a(point, 5.0F));
            activity.googleMap.b(com.google.android.gms.maps.b.a(16.0F));
        }
    }

    /**
     * Rebuilds the map's content. Any exception, including the wrapped RemoteExceptions below,
     * ends up in the final catch and is only printed, so a failure part way leaves the map partly
     * set up while the screen keeps running.
     */
    private void setupMap() {
        try {
            // Starts as the found stamp and is switched to the not-found one only for a checkpoint
            // target that is not yet found.
            int stempel = R.drawable.stempel_map_on;
            this.googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                    .z();
            if (this.googleMap != null) {
                // setupMap runs on every resume with the same map, so earlier markers go first.
                this.googleMap.clear();
                // Settings.mapType 0 to 3 is passed on as 1 to 4, so mapType 2 gives a(3). Any
                // other value matches no case, and no call is made.
                switch (Settings.mapType) {
                    case 0:
                        this.googleMap.a(1);
                        break;
                    case 1:
                        this.googleMap.a(2);
                        break;
                    case 2:
                        this.googleMap.a(3);
                        break;
                    case 3:
                        this.googleMap.a(4);
                        break;
                }
                // Each RemoteException is rethrown unchecked and reaches the outer catch, which
                // skips all markers and camera steps that follow.
                try {
                    this.googleMap.a.c(true);
                } catch (RemoteException e) {
                    throw new com.google.android.gms.maps.model.m(e);
                }
                try {
                    this.googleMap.a.e();
                } catch (RemoteException e) {
                    throw new com.google.android.gms.maps.model.m(e);
                }
                if (this.showAllTargets) {
                    // Stays null when getLocations throws. Then the dialog is shown and no markers
                    // are drawn, but the title and camera steps still run.
                    ArrayList<Checkpoint> stations = null;
                    try {
                        stations = new PlaceLogic().getLocations(this);
                    } catch (WrappedException e) {
                        DialogUtils.showMessageDialog(this, e.getLocalizedMessage());
                    }
                    if (stations != null) {
                        for (Checkpoint cp : stations) {
                            // Found checkpoints get the on stamp and the rest get the off stamp.
                            // The marker title is the number, a space and the name, so number 12
                            // and name "Tower" give "12 Tower".
                            int stampImage = cp.isFound() ? R.drawable.stempel_map_on
                                    : R.drawable.stempel_map_off;
                            LatLng point = new LatLng(cp.getLatitude(), cp.getLongitude());
                            MarkerOptions marker = new MarkerOptions()
                                    .a(point)
                                    .a(cp.getNumber() + " "
                                            + cp.getName())
                                    .a(com.google.android.gms.maps.model.b
                                            .a(stampImage));
                            this.googleMap.a(marker);
                        }
                    }
                    // The title is the overview label followed by the current filter label in
                    // parentheses, as in "Label (Filter)".
                    setTitle(ActivityUtils.getStringResource(this, R.string.label_menu_gesamt)
                            + " ("
                            + AppState.getFilterLabel(this)
                            + ")");
                    if (this.googleMap != null) {
                        // In show-all mode the camera goes to this fixed coordinate and zoom
                        // values, not to the user's position.
                        LatLng coordinate = new LatLng(51.80054, 10.61578);
                        this.googleMap.a(com.google.android.gms.maps.b.a(coordinate, 5.0F));
                        this.googleMap.b(com.google.android.gms.maps.b.a(10.0F));
                    }
                } else {
                    // Draws at most one marker. A checkpoint target gets its number-and-name title
                    // and a stamp, and any other place gets its name and the platform's my-places
                    // icon. Both AppState.target and targetLatLng must be set, and onResume sets
                    // both from the same object just before it calls setupMap.
                    if (this.targetLatLng != null) {
                        if (AppState.target != null) {
                            if (AppState.target instanceof Checkpoint) {
                                Checkpoint cp = (Checkpoint) AppState.target;
                                if (!cp.isFound())
                                    stempel = R.drawable.stempel_map_off;
                                MarkerOptions cpMarker = new MarkerOptions()
                                        .a(this.targetLatLng)
                                        .a(cp.getNumber() + " "
                                                + cp.getName())
                                        .a(com.google.android.gms.maps.model.b.a(stempel));
                                this.googleMap.a(cpMarker);
                            } else {
                                MarkerOptions placeMarker = new MarkerOptions()
                                        .a(this.targetLatLng)
                                        .a(this.targetPlace.getName())
                                        .a(com.google.android.gms.maps.model.b
                                                .a(android.R.drawable.ic_menu_myplaces));
                                this.googleMap.a(placeMarker);
                            }
                        }
                    }
                    // The camera follows the last known position. Without any fix, this branch
                    // leaves the camera where it was.
                    if (this.googleMap != null && AppState.location != null) {
                        LatLng coordinate = new LatLng(AppState.location.getLatitude(), AppState.location.getLongitude());
                        this.googleMap.a(com.google.android.gms.maps.b.a(coordinate, 16.0F));
                        this.googleMap.b(com.google.android.gms.maps.b.a(17.0F));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accuracy changes are ignored, and readings are used as they arrive.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Only sets up sensors, buffers, the location manager and the mode flag. The views are looked
     * up in onResume, because the layout is set here but the fields are filled there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_map);
        this.locationHelper = new LocationLogic();
        this.sensorManager = (SensorManager) this
                .getSystemService(Context.SENSOR_SERVICE);
        this.accelerometer = this.sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.magnetometer = this.sensorManager
                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        this.accelValues = new float[3];
        this.magnetValues = new float[3];
        this.rotationMatrix = new float[9];
        this.inclinationMatrix = new float[9];
        this.orientationValues = new float[3];
        this.locationManager = this.locationHelper.getLocationManager(this);
        String showAll = this.getIntent()
                .getStringExtra(Settings.showAllKey);
        // Boolean.valueOf gives true only for the string "true" in any case, so a missing extra
        // (null) or any other text selects single-target mode.
        this.showAllTargets = Boolean.valueOf(showAll);

    }

    /**
     * Applies LocaleHelper's locale before it inflates menu_map. Returning true lets the panel
     * show.
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        LocaleHelper.applyLocale(this);
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_map, menu);
        return true;
    }

    /**
     * Null fixes are ignored, which lets onResume pass AppState.location even before any fix
     * exists. A real fix is stored in AppState.location, and labels are updated only when there is
     * a target.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            AppState.location = location;
            if (this.targetPlace != null) {
                // A Location built only to hold the target's latitude and longitude, with
                // LocationLogic.locationProvider as its provider name. Altitude and other fields
                // are left unset.
                Location targetLocation = new Location(
                        LocationLogic.locationProvider);
                targetLocation.setLatitude(this.targetPlace
                        .getLatitude());
                targetLocation.setLongitude(this.targetPlace
                        .getLongitude());
                // The distance is formatted by LocationLogic, and the bearing is kept in the field
                // so that onSensorChanged can show it again later.
                float distanceMeters = this.locationHelper.distanceBetween(
                        location, targetLocation);
                String friendly = LocationLogic
                        .formatDistance(distanceMeters);
                this.bearing = this.locationHelper.bearingBetween(
                        location, targetLocation);
                this.distanceView.setText(friendly);
                this.headingButton.setText(TextFormatter.formatFloat(this.azimuth,
                        0, 0)
                        + "°");
                this.bearingButton.setText(TextFormatter.formatFloat(this.bearing,
                        0, 0)
                        + "°");
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Appends the provider name to the resource text, as in "<text> gps".
        Toast.makeText(
                this,
                this.getResources().getString(
                        R.string.toast_imagecompass_3)
                        + " " + provider, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Same pattern as onProviderDisabled, with the enabled message.
        Toast.makeText(
                this,
                this.getResources().getString(
                        R.string.toast_imagecompass_4)
                        + " " + provider, Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the first three values of the sensor that fired. An event of any other type still
     * leads to a recompute with unchanged buffers.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                for (int i = 0; i < 3; i++) {
                    this.accelValues[i] = event.values[i];
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                for (int i = 0; i < 3; i++) {
                    this.magnetValues[i] = event.values[i];
                }
                break;
        }
        // getRotationMatrix returns false when it cannot build a rotation, for example before a
        // first accelerometer reading gives a usable gravity vector. Neither label changes in that
        // case.
        boolean success = SensorManager.getRotationMatrix(this.rotationMatrix,
                this.inclinationMatrix, this.accelValues, this.magnetValues);
        if (success) {
            // Only x, the azimuth, is used here; pitch and roll are discarded on this screen.
            Vector3 orientation = OrientationUtils.computeOrientation(this,
                    this.rotationMatrix, this.orientationValues);
            this.azimuth = orientation.x;
            this.headingButton.setText(TextFormatter.formatFloat(azimuth, 0, 0)
                    + "°");
            // Written again with the heading so that both labels refresh together; the bearing
            // itself changes only on a location fix.
            this.bearingButton.setText(TextFormatter.formatFloat(bearing, 0, 0)
                    + "°");
        }
    }

    /**
     * A map type choice is applied at once and is also kept in Settings.mapType, so setupMap
     * applies it again on the next resume. Unknown items, or a map that is still null, return
     * false so other handlers can take the item.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean handled = true;
        if (this.googleMap != null) {
            int id = item.getItemId();
            switch (id) {
                case R.id.menu_map_type_normal:
                    Settings.mapType = 0;
                    this.googleMap.a(1);
                    break;
                case R.id.menu_map_type_satellite:
                    Settings.mapType = 1;
                    this.googleMap.a(2);
                    break;
                case R.id.menu_map_type_terrain:
                    Settings.mapType = 2;
                    this.googleMap.a(3);
                    break;
                case R.id.menu_map_type_hybrid:
                    Settings.mapType = 3;
                    this.googleMap.a(4);
                    break;
                default:
                    handled = false;
                    break;
            }
            // Runs for any item once the map exists, including items this switch did not handle.
            PersonalDataXmlWriter ps = new PersonalDataXmlWriter();
            ps.store(this);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Stops both sensor listeners before super.onPause and location updates after it. onResume
     * starts all three again.
     */
    @Override
    protected void onPause() {
        this.sensorManager.unregisterListener(this, this.accelerometer);
        this.sensorManager.unregisterListener(this, this.magnetometer);
        super.onPause();
        this.locationManager.removeUpdates(this);
    }

    /**
     * The order matters. Sensors are registered, the network is checked, views are looked up and
     * set to placeholders, the target is read, labels are filled from the last fix, and then
     * setupMap runs with the target fields already set, before location updates start.
     */
    @Override
    protected void onResume() {
        this.sensorManager.registerListener(this, this.accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL);
        this.sensorManager.registerListener(this, this.magnetometer,
                SensorManager.SENSOR_DELAY_NORMAL);
        super.onResume();
        ConnectivityManager connManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // Set to true for any active network that is connected or connecting, whatever its kind.
        // The offline warning appears only when there is none.
        boolean isWifiConn = false;
        if (networkInfo != null) {
            isWifiConn = networkInfo.isConnectedOrConnecting();
        }
        if (!isWifiConn) {
            DialogUtils.showMessageDialog(this, ActivityUtils.getStringResource(this, R.string.warning_notonline));
        }
        this.distanceView = TypefaceHelper.findTextView(this, R.id.tv_nav_distance);
        this.headingButton = TypefaceHelper.findButton(this,
                R.id.button_nav_heading);
        this.bearingButton = TypefaceHelper.findButton(this, R.id.button_kasten);
        // Checkpoint targets get the kasten_off icon on the bearing button, and all other cases
        // get the my-places icon.
        if (AppState.target != null
                && AppState.target instanceof Checkpoint) {
            this.bearingButton.setCompoundDrawablesWithIntrinsicBounds(this
                    .getResources().getDrawable(R.drawable.kasten_off), null,
                    null, null);
        } else {
            this.bearingButton
                    .setCompoundDrawablesWithIntrinsicBounds(this
                            .getResources().getDrawable(
                                    android.R.drawable.ic_menu_myplaces),
                            null, null, null);
        }
        this.bearingButton.setOnClickListener(new MapActivityClickListener(
                this));
        this.mapButton = (ImageButton) this.findViewById(R.id.button_maps);
        this.mapButton.setOnClickListener(this.mapButtonListener);
        this.distanceView.setText("- m");
        this.headingButton.setText("---°");
        this.bearingButton.setText("---°");
        // AppState.target is read again on every resume, so a target chosen on another screen
        // shows up on return.
        Place target = AppState.target;
        if (target != null) {
            this.targetPlace = target;
            this.mapButtonListener.setTarget(this.targetPlace);
            this.targetLatLng = new LatLng(this.targetPlace
                    .getLatitude(), this.targetPlace.getLongitude());
            this.setButtonsVisibility(View.VISIBLE);
            this.setTitle(ActivityUtils.getStringResource(this, R.string.title_activity_nav) + " "
                    + this.targetPlace.getKey() + " "
                    + this.targetPlace.getName());
        } else {
            // The missing-target warning is shown only in single-target mode; show-all mode needs
            // no target.
            if (!this.showAllTargets) {
                DialogUtils.showMessageDialog(
                        this,
                        this.getResources().getString(
                                R.string.warning_imagecompass_1));
            }
            this.setButtonsVisibility(View.GONE);
        }
        // Fills the labels from the last known fix without waiting for a new one. It does nothing
        // while AppState.location is null.
        onLocationChanged(AppState.location);
        this.setupMap();
        // Updates come from LocationLogic's provider, at most every 400 ms and after 1 m of
        // movement.
        this.locationManager.requestLocationUpdates(
                LocationLogic.locationProvider, 400, 1.0F, this);
    }

    /**
     * Provider status changes are ignored; only the enable and disable callbacks show toasts.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}

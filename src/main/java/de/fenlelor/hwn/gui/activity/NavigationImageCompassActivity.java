/*
 * Shows navigation to the place stored in AppState.target: location updates compute distance,
 * bearing, speed, both altitudes and slope and write them to text views, while accelerometer and
 * magnetometer events are combined into a device orientation that drives the image compass. The
 * two paths share the altitude, speed and bearing fields, which onLocationChanged writes and
 * onSensorChanged reads. onCreate must run first to create the managers, buffers and wake lock.
 * onResume registers the listeners and rebuilds the views, and onPause removes them again.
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
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.gui.custom.ImageCompass;
import de.fenlelor.hwn.gui.listeners.MapButtonListener;
import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.model.Place;
import de.fenlelor.hwn.model.Vector3;
import de.fenlelor.hwn.util.AppState;
import de.fenlelor.hwn.util.LocaleHelper;
import de.fenlelor.hwn.util.OrientationUtils;
import de.fenlelor.hwn.util.TypefaceHelper;

/**
 * Implements both listener interfaces, so this one instance is registered with the sensor and
 * location managers and removed from both in onPause.
 */
public class NavigationImageCompassActivity extends BaseActivity implements
		android.hardware.SensorEventListener, LocationListener {
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Sensor magnetometer;

	private LocationManager locationManager;

	/**
	 * Last reading of each sensor, copied in onSensorChanged; both feed getRotationMatrix
	 * together.
	 */
	private float[] accelerometerValues;
	private float[] magnetometerValues;
	/**
	 * Buffers of length 9 (a 3x3 matrix) and 3, allocated once in onCreate and overwritten on
	 * every sensor event.
	 */
	private float[] rotationMatrix;
	private float[] inclinationMatrix;
	private float[] orientationAngles;

	private LocationLogic geoHelper = null;
	private Place target = null;

	/**
	 * Written by onLocationChanged and passed to the compass by onSensorChanged; they stay 0 until
	 * a location arrives while a target is set.
	 */
	private double altitude;
	private double speed;
	private int targetAltitude;
	private float bearing;

	// The compass
	private ImageCompass compass;

	// Listener
	private MapButtonListener mapsClickListener = new MapButtonListener(this);

	// TextView(s)
	private TextView distanceView;
	private TextView bearingView;
	private TextView speedView;
	private TextView myHeightView;
	private TextView targetHeightView;
	private TextView slopeView;

	// PowerManager for the wakelock
	private PowerManager.WakeLock wakeLock;

	/**
	 * Initialize the views @see android.app.Activity#onResume()
	 */
	@Override
	public final void initViews() {
		setContentView(R.layout.activity_navigation_imagecompass);
		setTitle(R.string.title_activity_nav);

		// get the compass
		compass = (ImageCompass) findViewById(R.id.imageCompass);

		// set the textViews
		distanceView = TypefaceHelper.findTextView(this, R.id.nav_distance);
		bearingView = TypefaceHelper.findTextView(this, R.id.nav_bearing);
		speedView = TypefaceHelper.findTextView(this, R.id.nav_speed);
		myHeightView = TypefaceHelper.findTextView(this, R.id.nav_myheight);
		targetHeightView = TypefaceHelper.findTextView(this,
				R.id.nav_targetheight);
		slopeView = TypefaceHelper.findTextView(this, R.id.nav_steigung);

		// Get the button
		ImageButton mapsButton = (ImageButton) findViewById(R.id.button_maps);
		// set listener
		mapsButton.setOnClickListener(mapsClickListener);

		// get the target
		Place target = AppState.target;

		// check if the target is null
		if (target != null) {
			// set the target
			this.target = target;
			// The map button listener is a field kept across resumes, so its target is set again
			// each time initViews runs.
			mapsClickListener.setTarget(this.target);

			((TextView) findViewById(R.id.nav_number)).setText(target.getKey());
			((TextView) findViewById(R.id.nav_name)).setText(target.getName());
		} else {
			// there was no target selected for the nav
			DialogUtils.showMessageDialog(this,
					getResources().getString(R.string.warning_imagecompass_1));
		}

		// Runs the location logic once with the last fix stored in AppState, so the views fill
		// before the next update arrives; a null location does nothing.
		onLocationChanged(AppState.location);
	}

	/**
	 * Accuracy changes are ignored; every reading is used as delivered.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * called on first create... @see
	 * android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initializing logic stuff
		geoHelper = new LocationLogic();

		// initialize localeHelper
		LocaleHelper.applyLocale(this);

		// get reference to the sensor manager
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		// get the sensors
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		// initialize values...
		accelerometerValues = new float[3];
		magnetometerValues = new float[3];
		rotationMatrix = new float[9];
		inclinationMatrix = new float[9];
		orientationAngles = new float[3];

		// get the location-manager
		locationManager = LocationLogic.getLocationManager(this);

		// Get the power manager
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// Create the wake-lock
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"My Tag");
		// Not counted, so the release in onPause frees it although onCreate and onResume both
		// acquire it.
		wakeLock.setReferenceCounted(false);
		// acquire the wake-lock
		wakeLock.acquire();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wakeLock.release();
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			// set global location
			AppState.location = location;

			// Without a target no view is updated, but AppState.location is still refreshed.
			if (target != null) {
				/*
				 * If the target is known, calculate the rest.
				 */
				// Create a new temp location
				Location locationTarget = new Location(
						LocationLogic.locationProvider);

				// get the latitude of the target
				locationTarget.setLatitude(target.getLatitude());

				// get the longitude of the target
				locationTarget.setLongitude(target.getLongitude());

				// calculate the distance
				float distance = LocationLogic.distanceBetween(location,
						locationTarget);

				// get a readable format
				String distanceString = LocationLogic.formatDistance(distance);

				// calculate the bearing
				bearing = geoHelper.bearingBetween(location, locationTarget);

				// get the speed
				speed = location.getSpeed() * 3.6;

				// get the altitude
				altitude = location.getAltitude();

				// get the height
				targetAltitude = (target.getAltitude() == Integer.MIN_VALUE ? 0
						: target.getAltitude());

				// slope:
				double z = targetAltitude - altitude;
				// Slope in percent is the height difference over the horizontal distance: target
				// 600 m, own altitude 500 m and distance 2000 m give 100 * 100 / 2000 = 5%.
				double steigungPct = z * 100 / distance;

				// limit the slope to -100 and 100
				if (steigungPct < -100) {
					// Clamping keeps steep short legs readable: 300 m up over 200 m gives 150,
					// shown as 100%.
					steigungPct = -100;
				} else if (steigungPct > 100) {
					steigungPct = 100;
				}

				// display the values
				distanceView.setText(distanceString);
				bearingView.setText(TextFormatter.formatFloat(bearing, 0, 0)
						+ "°");
				speedView.setText(TextFormatter.formatDouble(speed, 1, 1)
						+ " km/h");
				myHeightView.setText(TextFormatter.formatDouble(altitude, 0, 0)
						+ " m");
				targetHeightView
						.setText((targetAltitude == Integer.MIN_VALUE ? "- m"
								: TextFormatter.formatFloat(targetAltitude, 0,
										0) + " m"));
				slopeView.setText(TextFormatter.formatDouble(steigungPct, 0, 0)
						+ "%");
			}
		}
	}

	@Override
	protected void onPause() {
		// Both sensors and location updates are removed and the wake lock released, so nothing
		// updates or keeps the screen on while paused.
		sensorManager.unregisterListener(this, accelerometer);
		sensorManager.unregisterListener(this, magnetometer);
		wakeLock.release();
		super.onPause();
		locationManager.removeUpdates(this);
	}

	/**
	 * Provider changes are only reported as a short toast followed by the provider name.
	 */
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
	 * initViews runs on every resume, so the layout is rebuilt and the target reread from AppState
	 * each time the activity returns.
	 */
	@Override
	protected void onResume() {
		// Register the listeners
		sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(this, magnetometer,
				SensorManager.SENSOR_DELAY_NORMAL);
		super.onResume();
		initViews();

		// Updates come at most every 400 ms and only after at least 1 m of movement; the wake lock
		// is acquired again because onPause released it.
		locationManager.requestLocationUpdates(LocationLogic.locationProvider, 400, 1, this);

		// Acquire the wakeLock
		wakeLock.acquire();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only the two registered sensor types are stored; any other event still reaches the
		// rotation check with the values already kept.
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			// Copied into the activity's own array so each sensor's last reading stays available
			// while events from the other sensor arrive.
			for (int i = 0; i < 3; i++) {
				accelerometerValues[i] = event.values[i];
			}
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			for (int i = 0; i < 3; i++) {
				magnetometerValues[i] = event.values[i];
			}
			break;
		}
		// getRotationMatrix returns false when the readings cannot give a matrix, for example
		// while no gravity reading is stored yet; the compass then keeps its last state.
		boolean success = SensorManager.getRotationMatrix(rotationMatrix,
				inclinationMatrix, accelerometerValues, magnetometerValues);
		if (success) {
			Vector3 orientation = OrientationUtils.computeOrientation(
					NavigationImageCompassActivity.this, rotationMatrix,
					orientationAngles);
			// The compass receives the orientation together with altitude, speed in km/h and
			// bearing from the last location update.
			compass.setState(orientation.x, orientation.y, orientation.z,
					altitude, speed, bearing);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}

/*
 * Drives a compass screen that points toward AppState.target. Location fixes give distance,
 * bearing, speed and both altitudes, and accelerometer plus magnetometer readings give azimuth,
 * pitch and roll. Both paths end in updateCompass, which hands the latest values to CompassView. A
 * screen-dim wake lock is acquired in onCreate and in each onResume, and it is released in onPause
 * and onDestroy. onResume registers the sensors, rebuilds the views through initViews and requests
 * location updates, and onPause undoes the sensors and location updates.
 */
package de.fenlelor.hwn.gui.activity;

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
import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.gui.custom.CompassView;
import de.fenlelor.hwn.gui.listeners.MapButtonListener;
import de.fenlelor.hwn.model.Place;
import de.fenlelor.hwn.model.Vector3;
import de.fenlelor.hwn.util.AppState;
import de.fenlelor.hwn.util.LocaleHelper;
import de.fenlelor.hwn.util.OrientationUtils;
import de.fenlelor.hwn.util.TypefaceHelper;

public class NavigationCompassActivity extends BaseActivity implements
		SensorEventListener, LocationListener {
	private LocationLogic locationHelper = null; 
	private LocationManager locationManager;	
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Sensor magnetometer;
	private float[] accelValues;
	private float[] magnetValues;
	private float[] rotationMatrix;
	private float[] inclinationMatrix;
	private float[] orientationValues;
	private float azimuth;
	private float pitch;
	private float roll;
	private CompassView compassView;
	private TextView distanceView;
	private float bearing;
	/**
	 * Whole metres, truncated from the float distance, so 152.7 becomes 152.
	 */
	private int distance;
	private Place targetPlace = null;
	private TextView headingView;
	private TextView speedView;
	private TextView myHeightView;
	private TextView targetHeightView;
	private double altitude;
	/**
	 * Speed in km/h, converted from the fix's metres per second.
	 */
	private double speed;
	/**
	 * Integer.MIN_VALUE here means the target has no known altitude, and the label then shows "-
	 * m".
	 */
	private int targetAltitude;
	private PowerManager.WakeLock wakeLock;
	private MapButtonListener mapButtonListener = new MapButtonListener(this);

	/**
	 * Uses whatever values the sensor and location paths last stored. The bearing is truncated to
	 * an int, so 123.9 becomes 123, and before the first fix both distance and bearing are 0.
	 */
	private void updateCompass() {
		this.compassView.setOrientation(this.azimuth, this.pitch, this.roll,
				(int) this.bearing, this.distance);
	}

	/**
	 * Sets placeholders and wires the map button. Without a target it shows a warning instead, and
	 * targetPlace keeps whatever it held before.
	 */
	@Override
	public final void initViews() {
		this.setContentView(R.layout.activity_navigation_compassview);
		this.setTitle(R.string.title_activity_nav);
		this.compassView = (CompassView) this.findViewById(R.id.compassView);
		this.distanceView = TypefaceHelper
				.findTextView(this, R.id.nav_distance);
		this.headingView = TypefaceHelper.findTextView(this, R.id.tv_nav_heading);
		this.speedView = TypefaceHelper.findTextView(this, R.id.nav_speed);
		this.myHeightView = TypefaceHelper.findTextView(this, R.id.nav_myheight);
		this.targetHeightView = TypefaceHelper.findTextView(this, R.id.nav_targetheight);
		this.distanceView.setText("- m");
		this.headingView.setText("- °");
		this.speedView.setText("-");
		this.myHeightView.setText("- m");
		this.targetHeightView.setText("- m");
		((ImageButton) this.findViewById(R.id.button_maps))
				.setOnClickListener(this.mapButtonListener);
		Place target = AppState.target;
		if (target != null) {
			this.targetPlace = target;
			this.mapButtonListener.setTarget(this.targetPlace);
			((TextView) this.findViewById(R.id.nav_name))
					.setText(this.targetPlace.getKey()
							+ " " + this.targetPlace.getName());
		} else {
			DialogUtils.showMessageDialog(
					this,
					this.getResources().getString(
							R.string.warning_imagecompass_1));
		}
		// Fills the labels from the last known fix, if there is one, without waiting for a new
		// one.
		this.onLocationChanged(AppState.location);
	}

	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.locationHelper = new LocationLogic(); 
		LocaleHelper.applyLocale(this);
		this.sensorManager = (SensorManager) this
				.getSystemService(SENSOR_SERVICE);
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
		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// SCREEN_DIM_WAKE_LOCK keeps the screen on, though it may dim, while the lock is held.
		this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"My Tag");
		// Not counted, so the release in onPause frees it although onCreate and onResume both
		// acquire it.
		this.wakeLock.setReferenceCounted(false);
		this.wakeLock.acquire();
	}

	/**
	 * Releases the lock acquired in onCreate or onResume when the activity ends.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.wakeLock.release();
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			AppState.location = location;
			if (this.targetPlace != null) {
				Location targetLocation = new Location(LocationLogic.locationProvider);
				targetLocation.setLatitude(this.targetPlace
						.getLatitude());
				targetLocation.setLongitude(this.targetPlace
						.getLongitude());
				float distanceMeters = this.locationHelper.distanceBetween(
						location, targetLocation);
				this.distance = (int) distanceMeters;
				String friendly = LocationLogic
						.formatDistance(distanceMeters);
				this.bearing = this.locationHelper.bearingBetween(
						location, targetLocation);
				// getSpeed is in m/s, so the factor 3.6 gives km/h; 2.5 m/s becomes 9.0 km/h.
				this.speed = location.getSpeed();
				this.speed *= 3.6;
				this.altitude = location.getAltitude();
				this.targetAltitude = this.targetPlace.getAltitude();
				this.distanceView.setText(friendly);
				this.headingView.setText(TextFormatter.formatFloat(this.bearing,
						0, 0) + "°");
				this.speedView.setText(TextFormatter.formatDouble(this.speed,
						1, 1) + " km/h");
				this.myHeightView.setText(TextFormatter.formatDouble(this.altitude,
						0, 0) + " m");
				// Checks for the MIN_VALUE marker before formatting, so an unknown target altitude
				// shows as "- m".
				this.targetHeightView
						.setText(this.targetAltitude != Integer.MIN_VALUE ? TextFormatter
								.formatFloat(this.targetAltitude, 0, 0) + " m"
								: "- m");
				this.updateCompass();
			}
		}
	}

	/**
	 * Releases the wake lock before super.onPause, so the screen may dim while paused. Location
	 * updates stop after super, and onResume starts all of them again.
	 */
	@Override
	protected void onPause() {
		this.sensorManager.unregisterListener(this, this.accelerometer);
		this.sensorManager.unregisterListener(this, this.magnetometer);
		this.wakeLock.release();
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

	/**
	 * Sensors are registered before initViews, and initViews then builds the views they update.
	 * Location updates follow, at most every 400 ms and after 1 m of movement, and the wake lock
	 * is taken again.
	 */
	@Override
	protected void onResume() {
		this.sensorManager.registerListener(this, this.accelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
		this.sensorManager.registerListener(this, this.magnetometer,
				SensorManager.SENSOR_DELAY_NORMAL);
		super.onResume();
		this.initViews();
		this.locationManager.requestLocationUpdates(
				LocationLogic.locationProvider, 400, 1.0F,
				this);
		this.wakeLock.acquire();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Copies the first three values of the sensor that fired. A failed getRotationMatrix
		// leaves azimuth, pitch and roll unchanged.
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
		boolean success = SensorManager.getRotationMatrix(this.rotationMatrix,
				this.inclinationMatrix, this.accelValues, this.magnetValues);
		if (success) {
			Vector3 orientation = OrientationUtils.computeOrientation(
					this, this.rotationMatrix, this.orientationValues);
			this.azimuth = orientation.x;
			this.pitch = orientation.y;
			this.roll = orientation.z;
			this.updateCompass();
		}
	}

	/**
	 * Status changes are ignored.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}

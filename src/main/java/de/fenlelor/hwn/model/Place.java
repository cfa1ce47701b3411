package de.fenlelor.hwn.model;

import android.location.Location;
import android.location.LocationManager;

import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.util.AppState;

import java.io.Serializable;

/**
 * This is a base class for places.
 */
public class Place implements Serializable {

	/** The key. */
	String key = "";

	/** The name. */
	String name = null;

	/**
	 * Double.MIN_VALUE is the smallest positive double, not a negative one. Unset coordinates
	 * therefore sit at practically 0,0 and still produce a distance.
	 */
	private double latitude = Double.MIN_VALUE;

	private double longitude = Double.MIN_VALUE;

	/**
	 * Integer.MIN_VALUE stands for no altitude until setAltitude is called.
	 */
	private int altitude = Integer.MIN_VALUE;

	public final void setLatitude(final double latitude) {
		this.latitude = latitude;
	}

	public final void setAltitude(final int altitude) {
		this.altitude = altitude;
	}

	public final void setLongitude(final double longitude) {
		this.longitude = longitude;
	}

	/**
	 * Sets the name.
	 * 
	 * @param newName
	 *            the new name
	 */
	public final void setName(final String newName) {
		this.name = newName;
	}

	/**
	 * Gets the key.
	 * 
	 * @return key
	 */
	public final String getKey() {
		return key;
	}

	/**
	 * Gets the name.
	 * 
	 * @return the current name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Gets the latitude.
	 * 
	 * @return the latitude
	 */
	public final double getLatitude() {
		return latitude;
	}

	/**
	 * Gets the longitude.
	 * 
	 * @return the longitude
	 */
	public final double getLongitude() {
		return longitude;
	}

	/**
	 * Gets the altitude.
	 * 
	 * @return the altitude
	 */
	public final int getAltitude() {
		return altitude;
	}

	/**
	 * Gets the distance between this place and the current location.
	 * 
	 * @return the distance from here or Double.MIN_VALUE if no current
	 *         location is known
	 */
	public final double getDistanceFromHere() {
		// Double.MIN_VALUE is returned when no location is known. Because it is positive and near
		// zero, it sorts like a very short distance.
		double result = Double.MIN_VALUE;

		if (AppState.location != null) {
			// The Location only carries coordinates into LocationLogic. The provider name does not
			// affect the values set on it.
			final Location location = new Location(
					LocationManager.GPS_PROVIDER);
			location.setLatitude(this.latitude);
			location.setLongitude(this.longitude);
			result = LocationLogic.distanceBetween(AppState.location, location);
		}
		return result;
	}
}

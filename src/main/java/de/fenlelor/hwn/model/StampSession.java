package de.fenlelor.hwn.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * StampSession holds the session data for the stamp collector.
 */
public final class StampSession implements Serializable {

	/**
	 * The counters of this session.
	 */
	private Counters counters = null;

	/**
	 * List of stamps.
	 */
	private ArrayList stamps = null;

	/**
	 * The my places list.
	 */
	private ArrayList myPlaces;

	/**
	 * Gets the counters object of type Counters.
	 * 
	 * @return the previously stored Counters object.
	 */
	public final Counters getCounters() {
		// Returns null until setCounters has been called.
		return this.counters;
	}

	/**
	 * Sets the counters to use for the session by passing a Counters object.
	 * 
	 * @param newCounters
	 *            the Counters object to store.
	 */
	public final void setCounters(final Counters newCounters) {
		this.counters = newCounters;
	}

	/**
	 * Gets the stamps list.
	 * 
	 * @return the stamps list that has been set previously
	 */
	public final ArrayList getStamps() {
		// Returns the stored list itself, not a copy, so changes made through it alter the
		// session. Its elements must be Serializable for the session to serialize.
		return this.stamps;
	}

	/**
	 * Sets the stamps list.
	 * 
	 * @param newStamps
	 *            the stamps list.
	 */
	public final void setStamps(final ArrayList newStamps) {
		this.stamps = newStamps;
	}

	/**
	 * Sets the my places list.
	 * 
	 * @param newMyPlaces
	 *            the my places list
	 */
	public final void setMyPlaces(final ArrayList newMyPlaces) {
		this.myPlaces = newMyPlaces;
	}

	/**
	 * Gets the my places list.
	 * 
	 * @return the my places list
	 */
	public final ArrayList getMyPlaces() {
		// Returns null until setMyPlaces is called, since the field has no initial list.
		return this.myPlaces;
	}

}

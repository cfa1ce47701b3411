package de.fenlelor.hwn.model;

import java.io.Serializable;

/*
 * Serializable counters object.
 * 
 */
public final class Counters implements Serializable {

	/** The station count. */
	private int stationCount = 0;

	/** The stamped count. */
	private int stampedCount = 0;

	/** The my places count. */
	private int myPlacesCount = 0;

	/** The import total count. */
	private int importTotalCount = 0;

	/** The import stamped count. */
	private int importStampedCount = 0;

	/** The import known count. */
	private int importKnownCount = 0;

	/** The import unknown count. */
	private int importUnknownCount = 0;

	/** The import my places count. */
	private int importMyPlacesCount = 0;

	/**
	 * Gets the station count.
	 * 
	 * @return the station count
	 */
	public final int getStationCount() {
		// All eight counters start at zero and the setters accept any int, negatives included.
		// Nothing here bounds or validates them.
		return this.stationCount;
	}

	/**
	 * Sets the station count.
	 * 
	 * @param stationCount
	 *            the new value
	 */
	public final void setStationCount(final int stationCount) {
		// Each setter replaces the value outright. A caller that counts up must read, add and
		// write back, and those steps are not atomic across threads.
		this.stationCount = stationCount;
	}

	/**
	 * Gets the my places count.
	 * 
	 * @return the my places count
	 */
	public final int getMyPlacesCount() {
		// Default serialization matches fields by name, and the default serial version id is
		// computed from the class shape. Renaming or changing fields can make stored objects
		// unreadable or drop their values.
		return this.myPlacesCount;
	}

	/**
	 * Sets the my places count.
	 * 
	 * @param myPlacesCount
	 *            the new value
	 */
	public final void setMyPlacesCount(final int myPlacesCount) {
		this.myPlacesCount = myPlacesCount;
	}

	/**
	 * Gets the import total count.
	 * 
	 * @return the import total count
	 */
	public final int getImportTotalCount() {
		return this.importTotalCount;
	}

	/**
	 * Sets the import total count.
	 * 
	 * @param importTotalCount
	 *            the new value
	 */
	public final void setImportTotalCount(final int importTotalCount) {
		this.importTotalCount = importTotalCount;
	}

	/**
	 * Gets the stamped count.
	 * 
	 * @return the stamped count
	 */
	public final int getStampedCount() {
		return this.stampedCount;
	}

	/**
	 * Sets the stamped count.
	 * 
	 * @param stampedCount
	 *            the new value
	 */
	public final void setStampedCount(final int stampedCount) {
		this.stampedCount = stampedCount;
	}

	/**
	 * Gets the import stamped count.
	 * 
	 * @return the import stamped count
	 */
	public final int getImportStampedCount() {
		return this.importStampedCount;
	}

	/**
	 * Sets the import stamped count.
	 * 
	 * @param importStampedCount
	 *            the new value
	 */
	public final void setImportStampedCount(final int importStampedCount) {
		this.importStampedCount = importStampedCount;
	}

	/**
	 * Gets the import known count.
	 * 
	 * @return the import known count
	 */
	public final int getImportKnownCount() {
		return this.importKnownCount;
	}

	/**
	 * Sets the import known count.
	 * 
	 * @param importKnownCount
	 *            the new value
	 */
	public final void setImportKnownCount(final int importKnownCount) {
		this.importKnownCount = importKnownCount;
	}

	/**
	 * Gets the import my places count.
	 * 
	 * @return the import my places count
	 */
	public final int getImportMyPlacesCount() {
		return this.importMyPlacesCount;
	}

	/**
	 * Sets the import my places count.
	 * 
	 * @param importMyPlacesCount
	 *            the new value
	 */
	public final void setImportMyPlacesCount(final int importMyPlacesCount) {
		this.importMyPlacesCount = importMyPlacesCount;
	}

	/**
	 * Gets the import unknown count.
	 * 
	 * @return the import unknown count
	 */
	public final int getImportUnknownCount() {
		return this.importUnknownCount;
	}

	/**
	 * Sets the import unknown count.
	 * 
	 * @param importUnknownCount
	 *            the new value
	 */
	public final void setImportUnknownCount(final int importUnknownCount) {
		this.importUnknownCount = importUnknownCount;
	}
}

package de.fenlelor.hwn.model;

import java.io.Serializable;

/*
 * Serializable counters object.
 * 
 */
public final class Counters implements Serializable {

	/** The count1. */
	private int count1 = 0;

	/** The count2. */
	private int count2 = 0;

	/** The count3. */
	private int count3 = 0;

	/** The count4. */
	private int count4 = 0;

	/** The count5. */
	private int count5 = 0;

	/** The count6. */
	private int count6 = 0;

	/** The count7. */
	private int count7 = 0;

	/** The count8. */
	private int count8 = 0;

	/**
	 * Gets the count1.
	 * 
	 * @return the count1
	 */
	public final int getWholeCounter() {
		// All eight counters start at zero and the setters accept any int, negatives included.
		// Nothing here bounds or validates them.
		return this.count1;
	}

	/**
	 * Sets the count1.
	 * 
	 * @param count1
	 *            the new count1
	 */
	public final void setStationCount(final int count1) {
		// Each setter replaces the value outright. A caller that counts up must read, add and
		// write back, and those steps are not atomic across threads.
		this.count1 = count1;
	}

	/**
	 * Gets the count3.
	 * 
	 * @return the count3
	 */
	public final int getImportedCounter() {
		// Default serialization matches fields by name, and the default serial version id is
		// computed from the class shape. Renaming or changing fields can make stored objects
		// unreadable or drop their values.
		return this.count3;
	}

	/**
	 * Sets the count3.
	 * 
	 * @param count3
	 *            the new count3
	 */
	public final void setOtherCount(final int count3) {
		this.count3 = count3;
	}

	/**
	 * Gets the count4.
	 * 
	 * @return the count4
	 */
	public final int getImportTotalCounter() {
		return this.count4;
	}

	/**
	 * Sets the count4.
	 * 
	 * @param count4
	 *            the new count4
	 */
	public final void setStampCount(final int count4) {
		this.count4 = count4;
	}

	/**
	 * Gets the count2.
	 * 
	 * @return the count2
	 */
	public final int getStampedCounter() {
		return this.count2;
	}

	/**
	 * Sets the count2.
	 * 
	 * @param count2
	 *            the new count2
	 */
	public final void setTotalVisitedCount(final int count2) {
		this.count2 = count2;
	}

	/**
	 * Gets the count5.
	 * 
	 * @return the count5
	 */
	public final int getImportStampedCounter() {
		return this.count5;
	}

	/**
	 * Sets the count5.
	 * 
	 * @param count5
	 *            the new count5
	 */
	public final void setFoundCount(final int count5) {
		this.count5 = count5;
	}

	/**
	 * Gets the count6.
	 * 
	 * @return the count6
	 */
	public final int getImportKnownCounter() {
		return this.count6;
	}

	/**
	 * Sets the count6.
	 * 
	 * @param count6
	 *            the new count6
	 */
	public final void setVisitedCount(final int count6) {
		this.count6 = count6;
	}

	/**
	 * Gets the count8.
	 * 
	 * @return the count8
	 */
	public final int getImportMyPlacesCounter() {
		return this.count8;
	}

	/**
	 * Sets the count8.
	 * 
	 * @param count8
	 *            the new count8
	 */
	public final void setPlaceCount(final int count8) {
		this.count8 = count8;
	}

	/**
	 * Gets the count7.
	 * 
	 * @return the count7
	 */
	public final int getImportUnknownCounter() {
		return this.count7;
	}

	/**
	 * Sets the count7.
	 * 
	 * @param count7
	 *            the new count7
	 */
	public final void setUnvisitedCount(final int count7) {
		this.count7 = count7;
	}
}

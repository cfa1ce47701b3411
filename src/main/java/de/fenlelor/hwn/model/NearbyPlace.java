package de.fenlelor.hwn.model;

/**
 * Place with some extra info that allows sorting by distance.
 */
public final class NearbyPlace extends Place implements Comparable {

	/** The street. */
	private String street;

	/** The address. */
	private String address;

	/** The phone. */
	private String phone;

	/**
	 * Gets the street.
	 * 
	 * @return the street
	 */
	public final String getStreet() {
		return this.street;
	}

	/**
	 * Sets the street.
	 * 
	 * @param otherStreet
	 *            the new street
	 */
	public final void setStreet(final String otherStreet) {
		this.street = otherStreet;
	}

	/**
	 * Gets the address.
	 * 
	 * @return the address
	 */
	public final String getAddress() {
		return this.address;
	}

	/**
	 * Sets the address.
	 * 
	 * @param otherAddress
	 *            the new address
	 */
	public final void setAddress(final String otherAddress) {
		this.address = otherAddress;
	}

	/**
	 * Gets the phone.
	 * 
	 * @return the phone
	 */
	public final String getPhone() {
		return this.phone;
	}

	/**
	 * Sets the phone.
	 * 
	 * @param otherValue
	 *            the new phone
	 */
	public final void setPhone(final String otherValue) {
		this.phone = otherValue;
	}

	@Override
	public final int compareTo(final Object o) {
		// Distances are recomputed from the current location on every comparison. If the location
		// changes during a sort, the keys shift mid-sort.
		int result = 0;

		final NearbyPlace other = (NearbyPlace) o;
		// A null argument compares as equal, and an object of another type throws
		// ClassCastException.
		if (other != null) {
			result = Double.valueOf(this.getDistanceFromHere()).compareTo(
					other.getDistanceFromHere());
		}
		return result;
	}

}

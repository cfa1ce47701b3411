package de.fenlelor.hwn.model;

import de.fenlelor.apputils.util.TextFormatter;

import java.io.Serializable;
import java.util.Date;

/**
 * The found flag drives the "(x)" marker in StampCard.describe. The steiger flag is kept separately
 * and neither one sets the other.
 */
public class Checkpoint extends Place implements Serializable {

	private String number = null;

	private String address = null;

	private String description = null;

	private String latitudePosition = null;

	private String longitudePosition = null;

	private boolean found = false;

	private boolean steiger = false;

	private boolean hexe = false;

	private boolean grenze = false;

	private boolean goethe = false;

	/**
	 * Rating, negative if unknown.
	 */
	private float rating = -1f;

	/**
	 * Date of the stamp, epoch zero if unset.
	 */
	private Date date = new Date(0L);

	public final String getNumber() {
		return number;
	}

	public final void setRating(final float newRating) {
		this.rating = newRating;
	}

	public final void setNumber(final String newNumber) {
		// The number doubles as the Place key, so renaming a checkpoint changes what getKey()
		// returns.
		this.key = newNumber;
		this.number = newNumber;
	}

	public final void setDate(final Date option) {
		// A null date becomes epoch zero, so getDate() never returns null.
		this.date = option != null ? option : new Date(0L);
	}

	public final void setFound(final boolean newFound) {
		this.found = newFound;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(final String newDescription) {
		this.description = newDescription;
	}

	public final void setSteiger(final boolean newSteiger) {
		this.steiger = newSteiger;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(final String newAddress) {
		this.address = newAddress;
	}

	public final void setHexe(final boolean newHexe) {
		this.hexe = newHexe;
	}

	public final void setLatitudePosition(final String newLatitudePosition) {
		// Keeps the position attribute of the latitude element.
		this.latitudePosition = newLatitudePosition;
	}

	public final void setGrenze(final boolean newGrenze) {
		this.grenze = newGrenze;
	}

	public final boolean isFound() {
		return found;
	}

	public final float getRating() {
		return rating;
	}

	public final void setLongitudePosition(final String newLongitudePosition) {
		this.longitudePosition = newLongitudePosition;
	}

	public final void setGoethe(final boolean newGoethe) {
		this.goethe = newGoethe;
	}

	public final String getRatingText() {
		// Formats non-negative values through TextFormatter with the arguments 1 and 1.
		return rating < 0f ? "?" : TextFormatter.formatFloat(rating, 1, 1);
	}

	public final Date getDate() {
		return date;
	}

	public final boolean isSteiger() {
		return steiger;
	}

	public final boolean isHexe() {
		return hexe;
	}

	public final boolean isGrenze() {
		return grenze;
	}

	public final boolean isGoethe() {
		return goethe;
	}

	@Override
	public String toString() {
		// The number and name are joined by a tab; a null part prints as "null".
		return this.number + "\t" + this.name;
	}
}

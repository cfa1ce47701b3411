package de.fenlelor.hwn.model;

import de.fenlelor.apputils.util.TextFormatter;

import java.io.Serializable;
import java.util.Date;

/**
 * The done flag drives the "(x)" marker in StampCard.describe. The stamped flag is kept separately
 * and neither one sets the other.
 */
public class Checkpoint extends Place implements Serializable {

	private String title = null;

	private String address = null;

	private String contact = null;

	private String info = null;

	private String extra = null;

	private boolean done = false;

	private boolean stamped = false;

	private boolean required = false;

	private boolean locked = false;

	private boolean hidden = false;

	/**
	 * Accuracy, negative if unknown.
	 */
	private float accuracy = -1f;

	/**
	 * Date of the stamp, epoch zero if unset.
	 */
	private Date date = new Date(0L);

	public final String getTitle() {
		return title;
	}

	public final void setAccuracy(final float newAccuracy) {
		this.accuracy = newAccuracy;
	}

	public final void setTitle(final String newTitle) {
		// The title doubles as the Place key, so renaming a checkpoint changes what getKey()
		// returns.
		this.key = newTitle;
		this.title = newTitle;
	}

	public final void setDate(final Date option) {
		// A null date becomes epoch zero, so getDate() never returns null.
		this.date = option != null ? option : new Date(0L);
	}

	public final void setDone(final boolean newDone) {
		this.done = newDone;
	}

	public final String getContact() {
		return contact;
	}

	public final void setContact(final String newContact) {
		this.contact = newContact;
	}

	public final void setStamped(final boolean newStamped) {
		this.stamped = newStamped;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(final String newAddress) {
		this.address = newAddress;
	}

	public final void setRequired(final boolean newRequired) {
		this.required = newRequired;
	}

	public final void setNote(final String newNote) {
		// Stores into info; Checkpoint has no separate note field.
		this.info = newNote;
	}

	public final void setLocked(final boolean newLocked) {
		this.locked = newLocked;
	}

	public final boolean isDone() {
		return done;
	}

	public final float getAccuracy() {
		return accuracy;
	}

	public final void setExtra(final String newExtra) {
		this.extra = newExtra;
	}

	public final void setHidden(final boolean newHidden) {
		this.hidden = newHidden;
	}

	public final String getAccuracyText() {
		// Formats non-negative values through TextFormatter with the arguments 1 and 1.
		return accuracy < 0f ? "?" : TextFormatter.formatFloat(accuracy, 1, 1);
	}

	public final Date getDate() {
		return date;
	}

	public final boolean isStamped() {
		return stamped;
	}

	public final boolean isRequired() {
		return required;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final boolean isHidden() {
		return hidden;
	}

	@Override
	public String toString() {
		// The title and name are joined by a tab; a null part prints as "null".
		return this.title + "\t" + this.name;
	}
}

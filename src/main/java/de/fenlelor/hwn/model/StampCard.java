/*
 * Base stamp card holding a card's number, name, texts, icon resource ids and the stamped and
 * total counts. Subclasses in this package copy the package-private fields directly and override
 * getStamped, getTotal, getDescription, getSummary or isComplete; getPercent is built on the
 * overridable getStamped and getTotal, so it follows those overrides.
 */
package de.fenlelor.hwn.model;

import de.fenlelor.hwn.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class StampCard implements Serializable {

	Integer number = null;

	String name = null;

	String description = null;

	String prize = null;

	String requirement = null;

	/**
	 * Both counts start at -1 until set; see getPercent for what that gives.
	 */
	int total = -1;

	private int iconRes = R.drawable.ic_transp;

	private int activeIconRes = R.drawable.ic_transp;

	private int inactiveIconRes = R.drawable.ic_transp;

	int stamped = -1;

	boolean complete = false;

	/**
	 * Writes one line per checkpoint: "(x) " if found, otherwise "(-) ", then the number and name. A
	 * null list throws, and a non-Checkpoint element throws ClassCastException.
	 */
	public static String describe(final ArrayList cps) {
		final StringBuffer result = new StringBuffer();

		final Iterator it = cps.iterator();
		while (it.hasNext()) {
			final Checkpoint cp = (Checkpoint) it.next();
			if (cp.isFound()) {
				result.append("(x) ");
			} else {
				result.append("(-) ");
			}
			// A null name prints as "null".
			result.append(cp.getNumber() + " " + cp.name + "\n");
		}
		return result.toString();
	}

	public int getStamped() {
		// Caps the stored count at getTotal(): stamped 12 with total 10 gives 10, while values
		// below the total, including -1, pass through.
		return stamped > getTotal() ? getTotal() : stamped;
	}

	public final void setTotal(final int total) {
		this.total = total;
	}

	public final void setNumber(final Integer number) {
		this.number = number;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final void setComplete(final boolean complete) {
		this.complete = complete;
	}

	public final void setActiveIconRes(final int res) {
		this.activeIconRes = res;
	}

	public final void setDescription(final String description) {
		this.description = description;
	}

	public int getTotal() {
		return total;
	}

	public final void setInactiveIconRes(final int res) {
		this.inactiveIconRes = res;
	}

	public final void setRequirement(final String requirement) {
		this.requirement = requirement;
	}

	public String getDescription() {
		return description;
	}

	public final void setStamped(final int stamped) {
		this.stamped = stamped;
	}

	public final void setPrize(final String prize) {
		this.prize = prize;
	}

	public final void setIconRes(final int res) {
		this.iconRes = res;
	}

	public boolean isComplete() {
		return complete;
	}

	public final Integer getNumber() {
		return number;
	}

	public final String getName() {
		return name;
	}

	public final String getRequirement() {
		return requirement;
	}

	public String getSummary() {
		// Empty here; SecondaryStampCard overrides it to list both counts.
		return "";
	}

	public final int getActiveIconRes() {
		return activeIconRes;
	}

	public final int getInactiveIconRes() {
		return inactiveIconRes;
	}

	public final String getPrize() {
		return prize;
	}

	/**
	 * Gets the resource id of this card's icon drawable.
	 * 
	 * @return the icon resource id
	 */
	public final int getIconRes() {
		return iconRes;
	}

	public double getPercent() {
		final double counter = getStamped() * 100.0;
		// Double division: 7 of 9 gives about 77.78, a total of 0 gives NaN or Infinity, and the
		// default -1 of -1 gives 100.0.
		return counter / getTotal();
	}

	@Override
	public String toString() {
		// Returns null until setName is called.
		return name;
	}
}

/*
 * Stamp card copied from a plain StampCard that records per-number stamp states in stampStates and
 * holds a checkpoint list, then derives its count, completion and description from them. The
 * numbers "069" and "140" are counted apart from all others.
 */
package de.fenlelor.hwn.model;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExtendedStampCard extends StampCard {

	private ArrayList checkpoints = new ArrayList();

	public HashMap stampStates = new HashMap();

	public ExtendedStampCard(final StampCard card) {
		this.number = card.number;
		this.name = card.name;
		this.description = card.getDescription();
		this.total = card.getTotal();
		this.setRequirement(card.requirement);

		this.stamped = card.getStamped();
		this.complete = card.isComplete();
		this.prize = card.prize;
	}

	/**
	 * A number with no entry counts as not stamped.
	 */
	private boolean isStamped(final String number) {
		if (stampStates.containsKey(number)) {
			return (Boolean) stampStates.get(number);
		} else {
			return false;
		}
	}

	/*
	 * Stamps other than "069" and "140" count up to total - 2; those two are
	 * added on top.
	 */
	@Override
	public final int getStamped() {
		int counter = 0;
		final Object numbers[] = stampStates.keySet().toArray();
		for (int i = 0; i < numbers.length; i++) {
			if (!numbers[i].equals("069") && !numbers[i].equals("140")) {
				if ((Boolean) stampStates.get(numbers[i])) {
					counter++;
				}
			}
		}
		// Caps the other stamps at total - 2: total 13 with 12 others set gives 11, then both
		// special stamps make 13.
		if (counter > (getTotal() - 2)) {
			counter = getTotal() - 2;
		}
		if (stampStates.containsKey("069")) {
			if ((Boolean) stampStates.get("069")) {
				counter++;
			}
		}
		if (stampStates.containsKey("140")) {
			if ((Boolean) stampStates.get("140")) {
				counter++;
			}
		}

		// A total below 2 makes the cap negative, so this floor returns 0.
		return counter >= 0 ? counter : 0;
	}

	public final void setStampState(final String state, final boolean stamped) {
		this.stampStates.put(state, stamped);
	}

	public final void addCheckpoint(final Checkpoint cp) {
		this.checkpoints.add(cp);
	}

	public final ArrayList getCheckpoints() {
		return this.checkpoints;
	}

	@Override
	public final String getDescription() {
		final StringBuffer result = new StringBuffer();
		result.append(super.getDescription() + "\n\n");
		result.append("Benötigte Pflichstempel: \n\n");
		// Markers come from each Checkpoint's found flag, not from stampStates.
		result.append(StampCard.describe(this.checkpoints));

		return result.toString();
	}

	@Override
	public final boolean isComplete() {
		// The count includes both special stamps, so at least 9 others are needed.
		return this.isStamped("069") && this.isStamped("140")
				&& (getStamped() >= 11);
	}

}

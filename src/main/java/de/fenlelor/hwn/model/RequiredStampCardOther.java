/*
 * Same shape as RequiredStampCard, except getTotal is not overridden, so the total copied from the
 * source card in the constructor stays the denominator of getPercent.
 */
package de.fenlelor.hwn.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class RequiredStampCardOther extends StampCard {

	private ArrayList checkpoints = new ArrayList();

	public HashMap stampStates = new HashMap();

	public RequiredStampCardOther(final StampCard card) {
		this.number = card.number;
		this.name = card.name;
		this.description = card.getDescription();
		this.total = card.getTotal();
		this.setRequirement(card.requirement);

		this.stamped = card.getStamped();
		this.complete = card.isComplete();
		this.prize = card.prize;
	}

	@Override
	public final int getStamped() {
		// Counts every true stamp state with no cap, so 6 true states against a copied total of 5
		// give a getPercent of 120.0.
		int counter = 0;
		final Iterator it = stampStates.values().iterator();
		while (it.hasNext()) {
			if ((Boolean) it.next()) {
				counter++;
			}
		}
		return counter;
	}

	public final void setStampState(final String state, final boolean stamped) {
		// A repeated key overwrites its earlier state instead of adding a second one.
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
		result.append("Benötigte Pflichtstempel: \n\n");
		result.append(StampCard.describe(this.checkpoints));

		return result.toString();
	}

}

/*
 * Stamp card whose total is the number of checkpoints added and whose stamped count is the number
 * of true entries in stampStates, so the inherited getPercent divides the two.
 */
package de.fenlelor.hwn.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class RequiredStampCard extends StampCard {

	private ArrayList checkpoints = new ArrayList();

	public HashMap stampStates = new HashMap();

	public RequiredStampCard(final StampCard card) {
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
		// Keys are not matched against the checkpoints, and unlike StampCard.getStamped the count
		// is not capped at getTotal().
		int counter = 0;
		final Iterator it = stampStates.values().iterator();
		while (it.hasNext()) {
			if ((Boolean) it.next()) {
				counter++;
			}
		}
		return counter;
	}

	public final void setStampState(final String number, final boolean stamped) {
		this.stampStates.put(number, stamped);
	}

	public final void addCheckpoint(final Checkpoint cp) {
		this.checkpoints.add(cp);
	}

	public final ArrayList getCheckpoints() {
		return this.checkpoints;
	}

	@Override
	public final int getTotal() {
		// With no checkpoints added this is 0, and the inherited getPercent then yields NaN or
		// Infinity.
		return this.checkpoints.size();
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

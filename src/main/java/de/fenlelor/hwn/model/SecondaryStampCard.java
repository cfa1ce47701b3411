/*
 * Stamp card that combines two counts: countStamped tallies true entries in stampStates against
 * the added checkpoints as required stamps, while the inherited getStamped and getTotal give the
 * secondary stamps copied from the source card. getSummary and getPercent report both together.
 */
package de.fenlelor.hwn.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class SecondaryStampCard extends StampCard {

	private ArrayList checkpoints = new ArrayList();

	public HashMap stampStates = new HashMap();

	public SecondaryStampCard(final StampCard card) {
		this.number = card.number;
		this.name = card.name;
		this.description = card.getDescription();
		this.total = card.getTotal();
		this.setRequirement(card.requirement);
		this.stamped = card.getStamped();
		this.complete = card.isComplete();
		this.prize = card.prize;
	}

	public final void addCheckpoint(final Checkpoint cp) {
		this.checkpoints.add(cp);
	}

	public final void setStampState(final String number, final boolean stamped) {
		this.stampStates.put(number, stamped);
	}

	/**
	 * Only this method reads stampStates; getStamped still returns the capped stamped field from
	 * StampCard.
	 */
	public final int countStamped() {
		int counter = 0;
		final Iterator it = stampStates.values().iterator();
		while (it.hasNext()) {
			if ((Boolean) it.next()) {
				counter++;
			}
		}
		return counter;
	}

	@Override
	public final String getDescription() {
		final StringBuffer result = new StringBuffer();
		result.append(super.getDescription() + "\n\n");
		result.append("Benötigte Pflichtstempel: \n\n");
		result.append(StampCard.describe(this.checkpoints));

		return result.toString();
	}

	@Override
	public final String getSummary() {
		// Example: 2 of 3 checkpoints stamped and 5 of 6 secondary gives "Pflicht 2 / 3 Sekundär
		// 5 / 6".
		return "Pflicht " + countStamped() + " / " + this.checkpoints.size()
				+ " Sekundär  " + getStamped() + " / " + getTotal();
	}

	@Override
	public final double getPercent() {
		// Required and secondary counts are pooled into one ratio.
		final int total = this.checkpoints.size() + getTotal();
		// Double arithmetic, as in StampCard: 7 of 9 gives 77.78. With no checkpoints and a total
		// of 0, this gives NaN or Infinity.
		return (getStamped() + countStamped()) * 100.0 / total;
	}

	public final ArrayList getCheckpoints() {
		return checkpoints;
	}

}

/*
 * Adds a long time value to Place, stored and returned as given; it defaults to zero.
 */
package de.fenlelor.hwn.model;

import java.io.Serializable;

public final class TimedPlace extends Place implements Serializable {

	private long time;

	public final long getTime() {
		return this.time;
	}

	public final void setTime(final long newTime) {
		this.time = newTime;
	}
}

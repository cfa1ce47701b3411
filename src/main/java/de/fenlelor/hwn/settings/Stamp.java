/*
 * Holds one stamp's number, rating, found flag and time, which StampParser fills one field at a
 * time.
 */
package de.fenlelor.hwn.settings;

import java.util.Date;

public final class Stamp {
	/**
     * Stempelpunkt
     */
    public String number = "-1";
    public float rating = 0.0f; // user-ranking
    public boolean found = false;
    public Date stampTime = null;
}

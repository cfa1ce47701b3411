package de.fenlelor.hwn.sort;

import de.fenlelor.hwn.model.Checkpoint;

import java.util.Comparator;
import java.util.Date;

/**
 * Ein Objekt-Vergleicher fuer die Sortierung von Eintraegen.
 */
public final class EntryComparator implements Comparator {
	private int sortMode = 0;
	
	/**
	 * Erzeugt einen Vergleicher.
	 */
	public EntryComparator(int sortMode) {
		this.sortMode = sortMode;
	}

	/**
	 * Vergleicht zwei Eintraege.
	 * @param e1
	 *          Erster Eintrag.
	 * @param e2
	 *          Zweiter Eintrag.
	 * @return Dient der Java API.
	 */
	private int compareEntries(Checkpoint e1, Checkpoint e2) {
		int ret = 0;
		// A null entry compares as equal.
		if(e1 == null || e2 == null || !(Checkpoint.class.isInstance(e1) && Checkpoint.class.isInstance(e2)))
			return ret;
		
		try {
			// Mode 0 sorts by number and 1 by name. Mode 2 sorts by rating descending, 3 by
			// distance ascending and 4 by date newest first. Unknown modes, null values and
			// exceptions all yield 0.
			switch(this.sortMode) {
			case 0:
				String e1number = e1.getNumber(); // Null ... Absturz.
				String e2number = e2.getNumber(); // Null ... Absturz.
				if(e1number == null || e2number == null)
					return 0;
				return e1number.compareTo(e2number);
			case 1:
				String e1name = e1.getName();
				String e2name = e2.getName();
				if(e1name == null || e2name == null)
					return 0;
				return e1name.compareTo(e2name);
			case 2:
				Float e1rating = e1.getRating();
				Float e2rating = e2.getRating();
				if(e1rating == null || e2rating == null)
					return 0;
				return e2rating.compareTo(e1rating);
			case 3:
				Double e1loc = e1.getDistanceFromHere();
				Double e2loc = e2.getDistanceFromHere();
				if(e1loc == null || e2loc == null)
					return 0;
				return e1loc.compareTo(e2loc);
			case 4:
				Date e1date = e1.getDate();
				Date e2date = e2.getDate();
				if(e1date == null || e2date == null)
					return 0;
				Long e1time = e1date.getTime();
				Long e2time = e2date.getTime();
				return e2time.compareTo(e1time);
			}
		}
		catch(Exception ex) {
		}

		return ret;
	}
	
	/**
	 * Vergleicht zwei Eintraege.
	 * @param e1
	 *          Erster Eintrag.
	 * @param e2
	 *          Zweiter Eintrag.
	 * @return Der Vergleich.
	 */
	public final int compare(Object e1, Object e2) {
		// A non-Checkpoint argument throws ClassCastException here, before any null handling.
		return this.compareEntries((Checkpoint)e1, (Checkpoint)e2);
	}
}

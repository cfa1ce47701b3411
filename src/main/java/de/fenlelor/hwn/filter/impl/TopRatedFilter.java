package de.fenlelor.hwn.filter.impl;

import de.fenlelor.hwn.filter.Filter;

/**
 * Der Filter nach Bewertung.
 */
public final class TopRatedFilter implements Filter {
	
	// Der Name des Filters.
	private String name = "???";
	
	// Die ID des Filters.
	private int id = 2;
	
	// Ist der Filter ausgewaehlt?
	private boolean checked = false;
	
	// Ist der Filter ausgeklappt?
	private boolean expanded = false;

	/**
	 * The name comes from the caller unchecked. toString returns it, so list views show this text.
	 * The id is fixed at 2.
	 */
	public TopRatedFilter(String name) { this.name = name; }

	/* (non-Javadoc)
	 * @see de.fenlelor.hwn.filter.Filter#getName()
	 */
	public final String getName() {
		return this.name;
	}

	/* (non-Javadoc)
	 * @see de.fenlelor.hwn.filter.Filter#setChecked(boolean)
	 */
	public final void setChecked(boolean isChecked) {
		// Checked and expanded states start false and are stored only here, with no side effects.
		this.checked = isChecked;
	}

	/* (non-Javadoc)
	 * @see de.fenlelor.hwn.filter.Filter#getId()
	 */
	public final int getId() {
		return this.id;
	}
	
	/* (non-Javadoc)
	 * @see de.fenlelor.hwn.filter.Filter#setExpanded(boolean)
	 */
	public final void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	
	/* (non-Javadoc)
	 * @see de.fenlelor.hwn.filter.Filter#isChecked()
	 */
	public final boolean isChecked() {
		return this.checked;
	}
	
	/* (non-Javadoc)
	 * @see de.fenlelor.hwn.filter.Filter#isExpanded()
	 */
	public final boolean isExpanded() {
		return this.expanded;
	}
	
    @Override
    public final String toString() {
      return this.name;
    }
}

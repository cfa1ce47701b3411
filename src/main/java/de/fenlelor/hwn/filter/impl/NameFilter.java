package de.fenlelor.hwn.filter.impl;

import de.fenlelor.hwn.filter.Filter;

/**
 * Der Filter nach Name.
 */
public final class NameFilter implements Filter {
	
	// Der Name des Filters.
	private String name = "???";
	
	// Die ID des Filters.
	private int id = 1;
	
	// Blendet der Filter bekannte Stempel aus?
	private boolean hideKnown = false;
	
	// Blendet der Filter unbekannte Stempel aus?
	private boolean hideUnknown = false;

	/**
	 * The name comes from the caller unchecked. toString returns it, so list views show this text.
	 * The id is fixed at 1.
	 */
	public NameFilter(String name) { this.name = name; }

	/* (non-Javadoc)
	 * @see de.fenlelor.hwn.filter.Filter#getName()
	 */
	public final String getName() {
		return this.name;
	}

	/* (non-Javadoc)
	 * @see de.fenlelor.hwn.filter.Filter#setHideKnown(boolean)
	 */
	public final void setHideKnown(boolean hideKnown) {
		// Both hide flags start false and are stored only here, with no side effects.
		this.hideKnown = hideKnown;
	}

	/* (non-Javadoc)
	 * @see de.fenlelor.hwn.filter.Filter#getId()
	 */
	public final int getId() {
		return this.id;
	}
	
	/* (non-Javadoc)
	 * @see de.fenlelor.hwn.filter.Filter#setHideUnknown(boolean)
	 */
	public final void setHideUnknown(boolean hideUnknown) {
		this.hideUnknown = hideUnknown;
	}
	
	/* (non-Javadoc)
	 * @see de.fenlelor.hwn.filter.Filter#isHideKnown()
	 */
	public final boolean isHideKnown() {
		return this.hideKnown;
	}
	
	/* (non-Javadoc)
	 * @see de.fenlelor.hwn.filter.Filter#isHideUnknown()
	 */
	public final boolean isHideUnknown() {
		return this.hideUnknown;
	}
	
    @Override
    public final String toString() {
      return this.name;
    }
}

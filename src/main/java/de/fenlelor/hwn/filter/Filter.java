package de.fenlelor.hwn.filter;

/**
 * Grundlage für alle Filter.
 */
public interface Filter {

	/**
	 * @return Der Name des Filter.
	 */
	public abstract String getName();

	/**
	 * Legt fest, ob der Filter bekannte Stempel ausblendet.
	 * 
	 * @param hideKnown
	 *          Ob der Filter bekannte Stempel ausblendet.
	 */
	public abstract void setHideKnown(boolean hideKnown);

	/**
	 * @return Die Filter-ID.
	 */
	public abstract int getId();

	/**
	 * Legt fest, ob der Filter unbekannte Stempel ausblendet.
	 * 
	 * @param hideUnknown
	 *          Ob der Filter unbekannte Stempel ausblendet.
	 */
	public void setHideUnknown(boolean hideUnknown);

	/**
	 * @return Ob der Filter unbekannte Stempel ausblendet.
	 */
	public boolean isHideUnknown();

	/**
	 * @return Ob der Filter bekannte Stempel ausblendet.
	 */
	public abstract boolean isHideKnown();
}

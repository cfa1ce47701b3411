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
	 * Legt fest, ob der Filter ausgewaehlt ist.
	 * 
	 * @param isChecked
	 *          Ob der Filter ausgewaehlt ist.
	 */
	public abstract void setChecked(boolean isChecked);

	/**
	 * @return Die Filter-ID.
	 */
	public abstract int getId();

	/**
	 * Legt fest, ob der Filter ausgeklappt ist.
	 * 
	 * @param expanded
	 *          Ob der Filter ausgeklappt ist.
	 */
	public void setExpanded(boolean expanded);

	/**
	 * @return Ob der Filter ausgeklappt ist.
	 */
	public boolean isExpanded();

	/**
	 * @return Ob der Filter ausgewaehlt ist.
	 */
	public abstract boolean isChecked();
}

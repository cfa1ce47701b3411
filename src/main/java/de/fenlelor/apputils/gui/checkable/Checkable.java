package de.fenlelor.apputils.gui.checkable;

/**
 * Fuer Objekte, die markiert sein können. Bietet
 * nur eine Methode um die Markierung zu überprüfen.
 */
public interface Checkable {
	/**
	 * @return Wahr, wenn das Objekt markiert ist. Falsch sonst.
	 */
	boolean isChecked();
}

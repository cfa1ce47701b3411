package de.fenlelor.apputils.gui.dialog;

import android.view.View;

/**
 * Der Listener um den vorigen Tipp anzuzeigen.
 */
final class PrevListener implements View.OnClickListener {
	// Verweis auf den Dialog.
	final TipDialog md;
	// Alle Tipps.
	private final String[] tips;
	/**
	 * Erzeugt einen Listener fuer den vorigen Tipp.
	 * 
	 * @param md
	 *          Der Dialog auf den der Listener sich bezieht.
	 * @param tips
	 *          Alle Tipps.
	 */
	PrevListener(TipDialog md, String[] tips) {
		this.tips = tips;
		this.md = md;
	}
	
    /** Zeigt den vorigen Tipp an. */
	public final void onClick(View v) {
		// Stepping back from the first tip wraps to the last one. For example, index 0 of 5
		// becomes 4.
		int index = md.index - 1;
		if(index < 0)
			index = tips.length - 1;
		md.showTip(index);
    }
}

package de.fenlelor.apputils.gui.dialog;

import android.view.View;

/**
 * Der Listener um den naechsten Tipp anzuzeigen.
 */
final class NextListener implements View.OnClickListener {
	// Verweis auf den Dialog.
	final TipDialog md;
	// Alle Tipps.
	private final String[] tips;
	/**
	 * Erzeugt einen Listener fuer den naechsten Tipp.
	 * 
	 * @param md
	 *          Der Dialog auf den der Listener sich bezieht.
	 * @param tips
	 *          Alle Tipps.
	 */
	NextListener(TipDialog md, String[] tips) {
		this.md = md;
		this.tips = tips;
	}
	
    /** Zeigt den naechsten Tipp an. */
	public final void onClick(View v) {
		// Stepping forward past the last tip wraps to the first one. For example, index 4 of 5
		// becomes 0.
		int index = md.index + 1;
		if(index > tips.length - 1)
			index = 0;
		md.showTip(index);
    }
}

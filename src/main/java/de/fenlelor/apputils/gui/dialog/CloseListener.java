package de.fenlelor.apputils.gui.dialog;

import android.view.View;

/**
 * Der Listener um den Tipp-Dialog zu schliessen.
 */
final class CloseListener implements View.OnClickListener {
	// Verweis auf den Dialog.
	final TipDialog md;
	
	/**
	 * Erzeugt einen Schliessen-Listener
	 * @param md
	 *          Der Dialog auf den sich der Listener bezieht.
	 */
	CloseListener(TipDialog md) {
		// The dialog is held only so that onClick can close it.
		this.md = md;
	}
	
    /** Schliesst den Tipp-Dialog. */
    public final void onClick(View v) {
    	// This closes the dialog without cancelling it.
    	md.dismiss();
    }
}

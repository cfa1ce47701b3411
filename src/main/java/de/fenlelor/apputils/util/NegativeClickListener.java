/*
 * Listener for the negative button of the dialog built by DialogUtils.showYesNoDialog. A press
 * cancels the dialog.
 */
package de.fenlelor.apputils.util;

import android.content.DialogInterface;

import de.fenlelor.apputils.gui.checkable.Checkable;

final class NegativeClickListener implements DialogInterface.OnClickListener {

    private final Checkable callback;

    /**
     * @param callback
     */
    NegativeClickListener(Checkable callback) {
        this.callback = callback;
    }


    /* (non-Javadoc)
     * @see android.content.DialogInterface$OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Unlike dismiss, cancel also triggers any cancel listener registered on the dialog.
        dialog.cancel();
    }

}

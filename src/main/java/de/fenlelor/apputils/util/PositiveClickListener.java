/*
 * Listener for the positive button of DialogUtils.showYesNoDialog. A press is passed on to the
 * Checkable callback.
 */
package de.fenlelor.apputils.util;

import android.content.DialogInterface;

import de.fenlelor.apputils.gui.checkable.Checkable;

final class PositiveClickListener implements DialogInterface.OnClickListener {

    private final Checkable callback;

    /**
     * @param callback
     */
    PositiveClickListener(Checkable callback) {
        this.callback = callback;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface$OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Calls isChecked and discards the result; AlertDialog's default button handling closes
        // the dialog.
        callback.isChecked();
    }

}

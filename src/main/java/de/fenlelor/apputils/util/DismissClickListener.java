package de.fenlelor.apputils.util;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog on click
 */
public final class DismissClickListener implements View.OnClickListener {

    /**
     * Not null-checked; a null dialog throws NullPointerException only when the view is clicked.
     */
    private final Dialog dialog;

    /**
     * Constructor
     * @param dialog
     */
    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /* (non-Javadoc)
     * @see android.view.View$OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

package de.fenlelor.apputils.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Dismisses the dialog and opens the location source settings
 */
public final class LocationSettingsClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final Activity activity;

    /**
     * Constructor
     * @param dialog
     * @param activity
     */
    public LocationSettingsClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View$OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The dialog is closed before the settings screen starts, so no dialog is left open on
        // return. Neither field is null-checked; a null fails only here.
        dialog.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

}

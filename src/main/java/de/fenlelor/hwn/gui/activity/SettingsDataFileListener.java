/*
 * Click handler that opens DataFileActivity from SettingsActivity with the fade transition of
 * ActivityUtils, ignoring which view was clicked.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.apputils.util.ActivityUtils;

final class SettingsDataFileListener implements View.OnClickListener
{

    final SettingsActivity activity;


    SettingsDataFileListener( SettingsActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public final void onClick( View v )
    {
        ActivityUtils.startActivityWithFade( activity, DataFileActivity.class );
    }

}

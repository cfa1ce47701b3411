/*
 * Click handler that opens SettingsSearchActivity from SettingsActivity with the fade transition
 * of ActivityUtils, whatever view was clicked.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.apputils.util.ActivityUtils;

final class SettingsSearchListener implements View.OnClickListener
{
    
    final SettingsActivity activity;
    
    
    SettingsSearchListener( SettingsActivity activity )
    {
        this.activity = activity;
    }
    
    
    @Override
    public final void onClick( View v )
    {
        ActivityUtils.startActivityWithFade( activity, SettingsSearchActivity.class );
    }
    
}

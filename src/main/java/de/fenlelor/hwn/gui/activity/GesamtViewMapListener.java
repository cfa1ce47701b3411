/*
 * Click handler that opens MapActivity from GesamtViewActivity. It sets the extra under
 * Settings.showAllKey to the string "true", a string because the extras map holds only strings.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.hwn.constants.Settings;

import java.util.HashMap;

final class GesamtViewMapListener implements View.OnClickListener
{

    final GesamtViewActivity activity;


    GesamtViewMapListener( GesamtViewActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public final void onClick( View v )
    {
        HashMap<String, String> tmpExtras = new HashMap<String, String>();
        tmpExtras.put( Settings.showAllKey, "true" );
        ActivityUtils.startActivityWithExtrasFade( activity, MapActivity.class, tmpExtras );
    }

}

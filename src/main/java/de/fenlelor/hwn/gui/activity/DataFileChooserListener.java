/*
 * Click handler that opens FileChooserActivity from the stored DataFileActivity with the fade
 * transition of ActivityUtils. The clicked view is ignored.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.apputils.util.ActivityUtils;

final class DataFileChooserListener implements View.OnClickListener
{

    final DataFileActivity activity;


    DataFileChooserListener( DataFileActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public final void onClick( View v )
    {
        ActivityUtils.startActivityWithFade( activity, FileChooserActivity.class );
    }

}

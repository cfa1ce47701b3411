/*
 * Click handler that asks the user for confirmation in a yes/no dialog on the DataFileActivity.
 * The title and both button labels come from string resources. Any action after the choice happens
 * inside DialogUtils and the activity, not in this class.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;

final class DataFileConfirmListener implements View.OnClickListener
{

    final DataFileActivity activity;


    DataFileConfirmListener( DataFileActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public final void onClick( View v )
    {
        DialogUtils.showYesNoDialog( activity, ActivityUtils.getStringResource( activity, R.string.label_confirm_title ), ActivityUtils.getStringResource( activity, R.string.label_confirm_yes ), ActivityUtils.getStringResource( activity, R.string.label_confirm_no ) );
    }

}

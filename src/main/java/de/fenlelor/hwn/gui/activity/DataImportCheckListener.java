/*
 * Click handler for the overwrite radio button that sets the import listener's importMode to 1.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

final class DataImportCheckListener implements View.OnClickListener
{

    final DataImportActivity activity;


    DataImportCheckListener( DataImportActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public final void onClick( View v )
    {
        // Clicks that leave the button unchecked keep the current importMode.
        if ( activity.overwriteRadio.isChecked() )
            activity.importClickListener.importMode = 1;
    }

}

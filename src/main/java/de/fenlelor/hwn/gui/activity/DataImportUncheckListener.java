/*
 * Click handler for the merge radio button. While that button is checked, it sets the import
 * listener's importMode back to 0, the counterpart of the overwrite handler's 1.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

final class DataImportUncheckListener implements View.OnClickListener
{
    
    final DataImportActivity activity;
    
    
    DataImportUncheckListener( DataImportActivity activity )
    {
        this.activity = activity;
    }
    
    
    @Override
    public final void onClick( View v )
    {
        if ( activity.mergeRadio.isChecked() )
            activity.importClickListener.importMode = 0;
    }
    
}

/*
 * UI-thread step that opens DataImportActivity for a chosen file. It passes the path of the
 * ResultItem as an extra under Settings.importFileKey. It then finishes the chooser activity held
 * by the FileChooserRunnable and dismisses that activity's progress dialog.
 */
package de.fenlelor.hwn.gui.activity;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.hwn.adapter.ResultItem;
import de.fenlelor.hwn.constants.Settings;

import java.util.HashMap;

final class FileChooserImportRunnable implements Runnable
{
    
    final FileChooserRunnable runnable;
    private final ResultItem item;
    
    
    FileChooserImportRunnable( FileChooserRunnable runnable, ResultItem item )
    {
        this.runnable = runnable;
        this.item = item;
    }
    
    @Override
    public final void run()
    {
        HashMap<String, String> tmpExtras = new HashMap<String, String>();
        tmpExtras.put( Settings.importFileKey, item.getPath() );
        ActivityUtils.startActivityWithExtrasFade( runnable.activity, DataImportActivity.class, tmpExtras );
        // Finishing the chooser removes it from the back stack, so leaving the import screen does
        // not return to the file list.
        runnable.activity.finish();
        runnable.activity.progressDialog.dismiss();
    }
    
}

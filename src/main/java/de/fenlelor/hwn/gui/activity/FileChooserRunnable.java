/*
 * Runnable that hands the chosen ResultItem to a FileChooserImportRunnable, posted to the chooser
 * activity's UI thread. This keeps the view work on that thread, whichever thread runs this
 * object.
 */
package de.fenlelor.hwn.gui.activity;

import de.fenlelor.hwn.adapter.ResultItem;

final class FileChooserRunnable implements Runnable
{
    
    final FileChooserActivity activity;
    private final ResultItem item;
    
    
    FileChooserRunnable( FileChooserActivity activity, ResultItem item )
    {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public final void run()
    {
        activity.runOnUiThread( new FileChooserImportRunnable( this, item ) );
    }
    
}

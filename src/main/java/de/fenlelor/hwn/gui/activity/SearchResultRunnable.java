package de.fenlelor.hwn.gui.activity;

import android.content.Intent;

import de.fenlelor.hwn.model.Checkpoint;

/**
 * Opens the detail screen for the found checkpoint, then closes the progress dialog.
 */
final class SearchResultRunnable implements Runnable
{
    
    final SearchActivity activity;
    private final Object stempel;
    
    
    SearchResultRunnable( SearchActivity activity, Object stempel )
    {
        this.activity = activity;
        this.stempel = stempel;
    }
    
    @Override
    public final void run()
    {
        // stempel must be a Checkpoint. Its number is what StempelDetailActivity matches to find
        // its start index.
        Checkpoint currentStempel = (Checkpoint) stempel;
        Intent intent = new Intent( activity, StempelDetailActivity.class );
        intent.putExtra( "stempel_number", currentStempel.getNumber() );
        activity.startActivity( intent );
        activity.progressDialog.dismiss();
    }
    
}

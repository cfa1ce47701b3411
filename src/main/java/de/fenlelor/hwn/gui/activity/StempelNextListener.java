/*
 * Click handler for the next arrow icon. Each click asks the detail activity to page forward
 * through showNext.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

final class StempelNextListener implements View.OnClickListener
{

    final StempelDetailActivity activity;


    StempelNextListener( StempelDetailActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public final void onClick( View v )
    {
        activity.showNext();
    }

}

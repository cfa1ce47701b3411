/*
 * Click handler for the previous arrow icon. Each click asks the detail activity to page back
 * through showPrevious.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

final class StempelPrevListener implements View.OnClickListener
{

    final StempelDetailActivity activity;


    StempelPrevListener( StempelDetailActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public final void onClick( View v )
    {
        activity.showPrevious();
    }

}

/*
 * Click handler that closes the AchievmentDetailActivity it was given by calling finish on it,
 * whichever view was clicked.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

final class AchievmentDetailFinishListener implements View.OnClickListener
{

    final AchievmentDetailActivity activity;


    AchievmentDetailFinishListener( AchievmentDetailActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public final void onClick( View v )
    {
        activity.finish();
    }

}

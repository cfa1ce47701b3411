/*
 * Click handler bound to one MapActivity. The clicked view is ignored, and the stored activity is
 * passed to the static call.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

/**
 * Forwards every click to MapActivity.centerOnTarget.
 */
final class MapActivityClickListener implements View.OnClickListener
{

    final MapActivity activity;


    MapActivityClickListener( MapActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public final void onClick( View v )
    {
        MapActivity.centerOnTarget(activity);
    }

}

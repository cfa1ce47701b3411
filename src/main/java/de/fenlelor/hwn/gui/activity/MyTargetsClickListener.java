/*
 * Click handler that reads the latitude and longitude typed on MyTargetsActivity and opens a
 * MyPlaceDialog for those coordinates.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.hwn.gui.dialog.MyPlaceDialog;

final class MyTargetsClickListener implements View.OnClickListener
{

    final MyTargetsActivity activity;


    MyTargetsClickListener( MyTargetsActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public final void onClick( View v )
    {
        // Double.MIN_VALUE is the smallest positive double, not a negative one. It stays as the
        // value of any coordinate that fails to parse.
        double tmpLat = Double.MIN_VALUE;
        double tmpLong = Double.MIN_VALUE;
        try
        {
            String tmpLatS = activity.latitudeView.getText().toString();
            String tmpLongS = activity.longitudeView.getText().toString();
            // Commas become dots, so "51,8" parses as 51.8. If the latitude fails, the longitude
            // is never parsed and both keep their defaults. If only the longitude fails, the
            // parsed latitude is kept.
            tmpLat = Double.parseDouble( tmpLatS.replace( ',', '.' ) );
            tmpLong = Double.parseDouble( tmpLongS.replace( ',', '.' ) );
        }
        catch ( Exception e )
        {
        }
        // The dialog opens even when parsing failed, with the default values.
        MyPlaceDialog myPlaceDialog = new MyPlaceDialog( activity, tmpLat, tmpLong );
        myPlaceDialog.show();
    }

}

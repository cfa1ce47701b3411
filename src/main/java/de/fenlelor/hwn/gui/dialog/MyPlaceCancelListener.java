/*
 * Click handler for the place dialog's cancel button; it dismisses without touching
 * AppState.myPlaces or stored data.
 */
package de.fenlelor.hwn.gui.dialog;

import android.view.View;

final class MyPlaceCancelListener implements View.OnClickListener {

    final MyPlaceDialog myPlaceDialog;

    MyPlaceCancelListener(MyPlaceDialog myPlaceDialog) {
        this.myPlaceDialog = myPlaceDialog;
    }


    @Override
    public final void onClick(View view) {
        myPlaceDialog.dismiss();
    }
}

/*
 * Click handler for the rating dialog's cancel button; it dismisses without recording the rating
 * bar's value anywhere.
 */
package de.fenlelor.hwn.gui.dialog;

import android.view.View;

final class RatingCancelListener implements View.OnClickListener {

    final RatingDialog ratingDialog;

    RatingCancelListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }


    @Override
    public final void onClick(View view) {
        ratingDialog.dismiss();
    }
}

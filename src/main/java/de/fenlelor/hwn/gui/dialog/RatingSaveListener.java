/*
 * Save handler for the rating dialog: it reads the bar's value, records it in AppState.session and
 * on the cached checkpoint, then redraws the detail activity, stores personal data and dismisses.
 * Both the session and the checkpoint are updated before the redraw and the store.
 */
package de.fenlelor.hwn.gui.dialog;

import android.view.View;
import android.widget.RatingBar;

import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.storage.PersonalDataXmlWriter;
import de.fenlelor.hwn.util.AppState;

final class RatingSaveListener implements View.OnClickListener {

    final RatingDialog ratingDialog;
    private final RatingBar ratingBar;

    RatingSaveListener(RatingDialog ratingDialog, RatingBar ratingBar) {
        this.ratingDialog = ratingDialog;
        this.ratingBar = ratingBar;
    }


    @Override
    public final void onClick(View view) {
        // RatingDialog sets a step of 0.5, so values such as 3.5 can come back here.
        float rating = ratingBar.getRating();
        // The rating is recorded in the session by number, then mirrored onto the cached checkpoint
        // if one exists.
        AppState.session.putRating(ratingDialog.stamp.getNumber(), Float.valueOf(rating));
        if (AppState.stations.containsKey(ratingDialog.stamp.getNumber())) {
            Checkpoint checkpoint = AppState.stations.get(ratingDialog.stamp
                    .getNumber());
            checkpoint.setRating(rating);
        }
        ratingDialog.activity.showStempel();
        PersonalDataXmlWriter writer = new PersonalDataXmlWriter();
        writer.store(ratingDialog.activity);
        ratingDialog.dismiss();
    }
}

package de.fenlelor.hwn.gui.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.RatingBar;

import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.gui.activity.StempelDetailActivity;
import de.fenlelor.hwn.model.Checkpoint;

/**
 * Modal alert dialog shown on user interaction. This modal dialog sets the rating of a stempelstelle and saves them into the xml.
 */
public final class RatingDialog extends Dialog {

    StempelDetailActivity activity;

    Checkpoint stamp;

    /**
     * Requires a non-null stamp; its name is used for the title.
     */
    public RatingDialog(StempelDetailActivity activity, Checkpoint stamp) {
        super(activity);
        this.activity = activity;

        this.stamp = stamp;
        setContentView(R.layout.dialog_rating);
        setTitle(this.stamp.getName());
        setCancelable(true);
        // Clamps the stored rating to the bar's maximum, e.g. 7 with a maximum of 5 shows 5.
        float storedRating = this.stamp.getRating() > Settings.maxRating ? Settings.maxRating : this.stamp
                .getRating();
        RatingBar rating = (RatingBar) this.findViewById(R.id.ratingBar1);
        rating.setMax(Settings.maxRating);
        // Half-star steps, so a saved rating is always a multiple of 0.5.
        rating.setStepSize(0.5f);
        rating.setRating(storedRating);
        ((Button) findViewById(R.id.save_button))
                .setOnClickListener(new RatingSaveListener(this, rating));
        ((Button) findViewById(R.id.cancel_button))
                .setOnClickListener(new RatingCancelListener(this));

    }

}

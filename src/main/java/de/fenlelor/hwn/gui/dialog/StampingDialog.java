/*
 * Dialog for marking a checkpoint as found and picking the visit date. The constructor takes the
 * title from the checkpoint name, sets the found toggle, and presets the date picker to the stored
 * date or, when none is set, today. The picker and toggle go to StampingSaveListener, which reads
 * them on save, while cancel just dismisses.
 */
package de.fenlelor.hwn.gui.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ToggleButton;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.gui.activity.StempelDetailActivity;
import de.fenlelor.hwn.model.Checkpoint;

import java.util.Calendar;

/**
 * Modal alert dialog shown on user interaction.
 */
public final class StampingDialog extends Dialog {

    /**
     * Package-visible, like stamp, so the save listener can redraw and store through this
     * activity.
     */
    StempelDetailActivity activity;

    Checkpoint stamp;

    /**
     * Requires a non-null stamp; its name and found flag set the title and the toggle.
     */
    public StampingDialog(StempelDetailActivity activity, Checkpoint stamp) {
        super(activity);

        this.activity = activity;

        this.stamp = stamp;

        setContentView(R.layout.dialog_stamping);
        setTitle(this.stamp.getName());
        setCancelable(true);
        ToggleButton tb = (ToggleButton) findViewById(R.id.dialog_stamping_found);
        tb.setChecked(this.stamp.isFound());
        DatePicker dp = (DatePicker) findViewById(R.id.dialog_stamping_datepicker);

        if (this.stamp == null) {
            DialogUtils.showMessageDialog(activity, "Fehler: Aktuelle Stempelstelle konnte nicht bestimmt werden.");
        } else {
            Calendar calendar = Calendar.getInstance();
            // A null date, or one at or before the epoch, counts as unset and leaves the calendar
            // at the current day.
            if (this.stamp.getDate() != null && this.stamp.getDate().getTime() > 0L) {
                calendar.setTime(this.stamp.getDate());
            }
            dp.updateDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        ((Button) findViewById(R.id.save_button))
                .setOnClickListener(new StampingSaveListener(this, dp, tb));
        ((Button) findViewById(R.id.cancel_button))
                .setOnClickListener(new StampingCancelListener(this));

    }

}

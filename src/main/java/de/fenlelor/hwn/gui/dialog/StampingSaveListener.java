/*
 * Save handler for StampingDialog: the toggle decides whether the checkpoint's visit and timestamp
 * are added to or removed from AppState.session. The cached checkpoint in AppState.stations is
 * then updated to match, the detail activity redrawn, personal data stored and the dialog
 * dismissed.
 */
package de.fenlelor.hwn.gui.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ToggleButton;

import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.storage.PersonalDataXmlWriter;
import de.fenlelor.hwn.util.AppState;

import java.util.Date;

final class StampingSaveListener implements View.OnClickListener {

    final StampingDialog stampingDialog;
    private final DatePicker datePicker;
    private final ToggleButton foundToggle;

    StampingSaveListener(StampingDialog stampingDialog, DatePicker datePicker, ToggleButton foundToggle) {
        this.stampingDialog = stampingDialog;
        this.datePicker = datePicker;
        this.foundToggle = foundToggle;
    }


    @Override
    public final void onClick(View view) {
        // This Date constructor counts years from 1900 and months from zero, as DatePicker does,
        // so only the year is shifted; the result is local midnight of the picked day.
        Date date = new Date(datePicker.getYear() - 1900,
                datePicker.getMonth(), datePicker.getDayOfMonth());
        if (foundToggle.isChecked()) {
            AppState.session.addVisit(stampingDialog.stamp.getNumber());
            AppState.session.putTimestamp(stampingDialog.stamp.getNumber(), date);
        } else {
            AppState.session.removeVisit(stampingDialog.stamp.getNumber());
            AppState.session.removeTimestamp(stampingDialog.stamp.getNumber());
        }

        // Mirror the session change onto the cached checkpoint, if one exists for this number.
        if (AppState.stations.containsKey(stampingDialog.stamp.getNumber())) {
            Checkpoint checkpoint = AppState.stations.get(stampingDialog.stamp
                    .getNumber());
            checkpoint.setFound(foundToggle.isChecked());
            // An unfound checkpoint gets a null date, matching the removed session timestamp.
            checkpoint.setDate(foundToggle.isChecked() ? date : null);
        }
        stampingDialog.activity.showStempel();
        PersonalDataXmlWriter writer = new PersonalDataXmlWriter();
        writer.store(stampingDialog.activity);
        stampingDialog.dismiss();
    }
}

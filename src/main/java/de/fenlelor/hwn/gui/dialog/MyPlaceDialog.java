/*
 * Dialog for entering a named place with latitude and longitude, opened from MyTargetsActivity.
 * One constructor builds a fresh TimedPlace from given coordinates stamped with the current time,
 * and the other edits an existing place. Both then call setUpViews, which inflates the layout,
 * wires the cancel and save listeners and fills the fields from the place. Double.MIN_VALUE marks
 * an unknown coordinate and is shown as a warning text instead of a number; MyPlaceSaveListener
 * uses the same marker to reject input.
 */
package de.fenlelor.hwn.gui.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.gui.activity.MyTargetsActivity;
import de.fenlelor.hwn.model.TimedPlace;

/**
 * Dialog for creating or editing a personal place.
 */
public final class MyPlaceDialog extends Dialog {

    EditText nameField;
    EditText longitudeField;
    EditText latitudeField;

    MyTargetsActivity activity;

    /**
     * Read by MyPlaceSaveListener: when non-null, its time is reused, so saving replaces the entry
     * stored under that time.
     */
    TimedPlace place;
    private Button cancelButton;
    private Button saveButton;

    public MyPlaceDialog(MyTargetsActivity activity, double latitude, double longitude) {
        super(activity);
        this.activity = activity;
        place = new TimedPlace();
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setTime(System.currentTimeMillis());
        setUpViews();
    }

    public MyPlaceDialog(MyTargetsActivity activity, TimedPlace place) {
        super(activity);
        this.activity = activity;
        this.place = place;
        setUpViews();
    }

    private void setUpViews() {
        setContentView(R.layout.dialog_myplace);
        setTitle(R.string.dialog_myplace_title);
        setCancelable(true);

        nameField = (EditText) findViewById(R.id.edittext_myplace_name);
        latitudeField = (EditText) findViewById(R.id.edittext_myplace_lat);
        longitudeField = (EditText) findViewById(R.id.edittext_myplace_long);

        cancelButton = (Button) findViewById(R.id.button_myplace_cancel);
        cancelButton.setOnClickListener(new MyPlaceCancelListener(this));
        saveButton = (Button) findViewById(R.id.button_myplace_save);
        saveButton.setOnClickListener(new MyPlaceSaveListener(this));
        // Only the second constructor can pass null here; the fields then stay empty and saving
        // stamps the current time.
        if (place != null) {
            nameField.setText(place.getName());
            String longString = place.getLongitude() == Double.MIN_VALUE ? ActivityUtils.getStringResource(activity, R.string.warning_unknown)
                    : String.valueOf(place.getLongitude());
            longitudeField.setText(longString);
            String latString = place.getLatitude() == Double.MIN_VALUE ? ActivityUtils.getStringResource(activity, R.string.warning_unknown)
                    : String.valueOf(place.getLatitude());
            latitudeField.setText(latString);
        }
    }

}

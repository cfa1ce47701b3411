/*
 * Save handler for MyPlaceDialog: it builds a new TimedPlace from the text fields, validates the
 * name and both coordinates, and puts the place in AppState.myPlaces keyed by its time. It then
 * stores personal data, reloads the activity's targets and dismisses. Each validation failure is
 * thrown as an exception carrying a localized warning, caught at the end and shown in a message
 * dialog while the place dialog stays open.
 */
package de.fenlelor.hwn.gui.dialog;

import android.view.View;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.gui.activity.MyTargetsActivity;
import de.fenlelor.hwn.model.TimedPlace;
import de.fenlelor.hwn.logic.AchievementLoader;
import de.fenlelor.hwn.storage.PersonalDataXmlWriter;
import de.fenlelor.hwn.util.AppState;

final class MyPlaceSaveListener implements View.OnClickListener {

    final MyPlaceDialog myPlaceDialog;

    MyPlaceSaveListener(MyPlaceDialog myPlaceDialog) {
        this.myPlaceDialog = myPlaceDialog;
    }

    // add or save position
    @Override
    public final void onClick(View view) {

        String name = myPlaceDialog.nameField.getText().toString();

        // Commas become dots, so a decimal comma such as 51,8 parses as 51.8.
        String latitudeString = myPlaceDialog.latitudeField.getText().toString().replace(',', '.');
        String longitudeString = myPlaceDialog.longitudeField.getText().toString().replace(',', '.');


        TimedPlace timedPlace = new TimedPlace();
        double longitude = Double.MIN_VALUE, latitude = Double.MIN_VALUE;
        // Invalid input leaves the value unset
        try {
            // Longitude is parsed first: if it fails, neither value is set; if only latitude
            // fails, longitude keeps its parsed value, and the checks below then report the value
            // still at Double.MIN_VALUE.
            longitude = Double.valueOf(longitudeString);
            latitude = Double.valueOf(latitudeString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        timedPlace.setName(name);
        timedPlace.setLatitude(latitude);
        timedPlace.setLongitude(longitude);
        // If an existing place is edited, its time is kept. Otherwise the current time is used.
        if (myPlaceDialog.place != null) {
            timedPlace.setTime(myPlaceDialog.place.getTime());
        } else {
            timedPlace.setTime(System.currentTimeMillis());
        }

        try {
            new AchievementLoader();
            MyTargetsActivity activity = myPlaceDialog.activity;
            // Checks run on name, then longitude, then latitude; the first failure aborts before
            // anything is put or stored.
            if (timedPlace.getName() == null || timedPlace.getName().length() == 0) {
                throw new Exception(ActivityUtils.getStringResource(activity, R.string.warning_myplaces_name));
            }

            if (timedPlace.getLongitude() == Double.MIN_VALUE) {
                throw new Exception(ActivityUtils.getStringResource(activity, R.string.warning_myplaces_longitude));
            }

            if (timedPlace.getLatitude() == Double.MIN_VALUE) {
                throw new Exception(ActivityUtils.getStringResource(activity, R.string.warning_myplaces_latitude));
            }
            // The time is the key, so an edited place, which keeps its time, replaces its old
            // entry.
            AppState.myPlaces.put(timedPlace.getTime(), timedPlace);
            // Persist personal data
            PersonalDataXmlWriter xmlWriter = new PersonalDataXmlWriter();
            xmlWriter.store(myPlaceDialog.activity);
            myPlaceDialog.activity.loadTargets();
            myPlaceDialog.dismiss();
        } catch (Exception e) {
            DialogUtils.showMessageDialog(myPlaceDialog.activity, e.getLocalizedMessage());
        }
    }
}

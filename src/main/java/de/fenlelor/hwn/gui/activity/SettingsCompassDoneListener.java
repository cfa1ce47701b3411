/*
 * Click handler that stores personal data for the compass settings activity and then closes it.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.hwn.storage.PersonalDataXmlWriter;

final class SettingsCompassDoneListener implements View.OnClickListener {

    final SettingsCompassActivity activity;

    SettingsCompassDoneListener(SettingsCompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            new PersonalDataXmlWriter().store(activity);
        } catch (Exception e) {
            System.err.println(e);
        }
        // Reached even if storing fails, because any exception is only printed to stderr, so the
        // screen closes either way.
        activity.finish();
    }
}

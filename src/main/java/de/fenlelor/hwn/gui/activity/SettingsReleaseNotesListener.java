/*
 * Click handler on the settings activity that opens ReleaseNotesActivity through
 * ActivityUtils.startActivityWithFade, holding no state but the activity it starts from.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.apputils.util.ActivityUtils;

final class SettingsReleaseNotesListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsReleaseNotesListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityUtils.startActivityWithFade(activity, ReleaseNotesActivity.class);
    }
}

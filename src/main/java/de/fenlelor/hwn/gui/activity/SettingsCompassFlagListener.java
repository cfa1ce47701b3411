/*
 * Click handler that copies the pitch-and-roll checkbox of the compass settings activity into the
 * global Settings.compassPitchRoll flag on each click.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.hwn.constants.Settings;

final class SettingsCompassFlagListener implements View.OnClickListener {

    final SettingsCompassActivity activity;

    SettingsCompassFlagListener(SettingsCompassActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        Settings.compassPitchRoll = activity.showPitchRollCheckBox.isChecked();
    }
}

package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.hwn.constants.Settings;

final class SettingsCompassSecondaryListener implements View.OnClickListener {

    final SettingsCompassActivity activity;

    SettingsCompassSecondaryListener(SettingsCompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Checking type 2 selects index 0 and clears type 1; unchecking it forces type 1 back on
        // and selects its index 1.
        if (activity.type2CheckBox.isChecked()) {
            Settings.compassType = 0;
            activity.type1CheckBox.setChecked(false);
        } else {
            Settings.compassType = 1;
            activity.type1CheckBox.setChecked(true);
        }
    }
}

package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.hwn.constants.Settings;

final class SettingsCompassPrimaryListener implements View.OnClickListener {

    final SettingsCompassActivity activity;

    SettingsCompassPrimaryListener(SettingsCompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Checking type 1 selects index 1 and clears type 2; unchecking it forces type 2 back on
        // and selects its index 0.
        if (activity.type1CheckBox.isChecked()) {
            Settings.compassType = 1;
            activity.type2CheckBox.setChecked(false);
        } else {
            Settings.compassType = 0;
            activity.type2CheckBox.setChecked(true);
        }
    }
}

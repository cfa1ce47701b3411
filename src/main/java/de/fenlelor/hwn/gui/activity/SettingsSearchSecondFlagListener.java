/*
 * Click handler that syncs the hide-unknown checkbox into the global Settings.hideUnknown, like
 * the hide-known handler.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.hwn.constants.Settings;

final class SettingsSearchSecondFlagListener implements View.OnClickListener {

    final SettingsSearchActivity activity;

    SettingsSearchSecondFlagListener(SettingsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Settings.hideUnknown = activity.hideUnknownCheckBox.isChecked();
        // Copies the value just stored globally onto the selected item, keeping the two in step
        // after every click.
        activity.selectedItem.setHideUnknown(Settings.hideUnknown);
    }
}

/*
 * Click handler that syncs the hide-known checkbox into the global Settings.hideKnown.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.hwn.constants.Settings;

final class SettingsSearchFlagListener implements View.OnClickListener {

    final SettingsSearchActivity activity;

    SettingsSearchFlagListener(SettingsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Settings.hideKnown = activity.hideKnownCheckBox.isChecked();
        // The selected item is set from the global just written, so both hold the same value after
        // each click.
        activity.selectedItem.setHideKnown(Settings.hideKnown);
    }
}

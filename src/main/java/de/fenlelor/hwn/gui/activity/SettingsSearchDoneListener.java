/*
 * Click handler that only finishes the search settings activity; unlike the compass done handler,
 * it stores no personal data.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

final class SettingsSearchDoneListener implements View.OnClickListener {

    final SettingsSearchActivity activity;

    SettingsSearchDoneListener(SettingsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

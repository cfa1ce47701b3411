/*
 * Click handler for the stamping dialog's cancel button; it dismisses without changing visit,
 * timestamp or checkpoint state.
 */
package de.fenlelor.hwn.gui.dialog;

import android.view.View;

final class StampingCancelListener implements View.OnClickListener {

    final StampingDialog stampingDialog;

    StampingCancelListener(StampingDialog stampingDialog) {
        this.stampingDialog = stampingDialog;
    }


    @Override
    public final void onClick(View view) {
        stampingDialog.dismiss();
    }
}

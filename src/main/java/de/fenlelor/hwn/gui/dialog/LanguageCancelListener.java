/*
 * Click handler for the language dialog's cancel button; it only dismisses, so Settings.locale and
 * stored data stay unchanged.
 */
package de.fenlelor.hwn.gui.dialog;

import android.view.View;

final class LanguageCancelListener implements View.OnClickListener {

    final LanguageDialog languageDialog;

    LanguageCancelListener(LanguageDialog languageDialog) {
        this.languageDialog = languageDialog;
    }


    @Override
    public final void onClick(View view) {
        languageDialog.dismiss();
    }
}

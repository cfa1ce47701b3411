/*
 * OK handler for the language dialog: it maps the checked radio button to a code in
 * Settings.locale, applies it to the dialog's activity, stores personal data and dismisses.
 */
package de.fenlelor.hwn.gui.dialog;

import android.view.View;

import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.storage.PersonalDataXmlWriter;
import de.fenlelor.hwn.util.LocaleHelper;

final class LanguageOkListener implements View.OnClickListener {

    final LanguageDialog languageDialog;

    LanguageOkListener(LanguageDialog languageDialog) {
        this.languageDialog = languageDialog;
    }


    @Override
    public final void onClick(View v) {
        // With neither radio checked, Settings.locale keeps its old value but is still reapplied
        // and stored.
        if (languageDialog.germanButton.isChecked()) {
            Settings.locale = "de_DE";
        } else if (languageDialog.englishButton.isChecked()) {
            Settings.locale = "en_US";
        }
        LocaleHelper.applyLocale(languageDialog.activity);
        new PersonalDataXmlWriter().store(languageDialog.activity);
        languageDialog.dismiss();
    }
}

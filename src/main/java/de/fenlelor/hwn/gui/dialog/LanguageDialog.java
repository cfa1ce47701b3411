/*
 * Full-screen dialog offering a German or English radio choice for the app language. The
 * constructor inflates the layout, pre-checks the radio button matching Settings.locale and wires
 * the cancel and OK buttons to LanguageCancelListener and LanguageOkListener. The OK listener
 * reads the package-visible radio buttons and activity field to update, apply and store the
 * locale, while cancel only dismisses.
 */
package de.fenlelor.hwn.gui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RadioButton;

import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.util.LocaleHelper;

/**
 * Dialog for choosing the app language.
 */
public final class LanguageDialog extends Dialog {

    /**
     * Package-visible so LanguageOkListener can reapply the locale and store data through this
     * activity.
     */
    Activity activity;
    RadioButton germanButton;
    RadioButton englishButton;
    private Button okButton;
    private Button cancelButton;

    public LanguageDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        LocaleHelper.applyLocale(activity);
        setContentView(R.layout.dialog_language);
        // Fills the whole screen instead of the default dialog size. It follows setContentView,
        // which sets a floating window back to wrap_content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        setTitle(R.string.dialog_language_title);
        setCancelable(true);
        germanButton = (RadioButton) findViewById(R.id.radio_lang_de);
        englishButton = (RadioButton) findViewById(R.id.radio_lang_en);
        // switch button states
        String locale = Settings.locale;
        // Only these two locale codes are recognized; any other value, null included, leaves both
        // radio buttons unchecked.
        if ("de_DE".equals(locale)) {
            germanButton.setChecked(true);
        } else if ("en_US".equals(locale)) {
            englishButton.setChecked(true);
        }
        cancelButton = (Button) findViewById(R.id.dialog_language_cancel);
        cancelButton.setOnClickListener(new LanguageCancelListener(this));

        okButton = (Button) findViewById(R.id.dialog_language_ok);
        okButton.setOnClickListener(new LanguageOkListener(this));
    }

}

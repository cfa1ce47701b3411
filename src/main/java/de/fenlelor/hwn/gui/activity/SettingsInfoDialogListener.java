/*
 * Click handler on SettingsActivity that creates and shows a new LanguageDialog on each click. No
 * dialog instance is kept between clicks.
 */
package de.fenlelor.hwn.gui.activity;

import android.view.View;

import de.fenlelor.hwn.gui.dialog.LanguageDialog;

final class SettingsInfoDialogListener implements View.OnClickListener
{

    final SettingsActivity activity;


    SettingsInfoDialogListener( SettingsActivity activity )
    {
        this.activity = activity;
    }


    @Override
    public final void onClick( View v )
    {
        LanguageDialog langDialog = new LanguageDialog( activity );
        langDialog.show();
    }

}

/*
 * List-screen counterpart of BaseActivity, built on ListActivity. It offers the same standard
 * options menu with the same actions per menu id, and onOptionsItemSelected dispatches them. After
 * a configuration change it calls refreshLayout, an empty hook that subclasses override to rebuild
 * their views.
 */
package de.fenlelor.hwn.gui.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import de.fenlelor.apputils.gui.dialog.TipDialog;
import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.util.LocaleHelper;

/**
 * base list activity with the standard options menu
 */
public class BaseListActivity
        extends ListActivity
{

    /* (non-Javadoc)
     * @see android.content.ComponentCallbacks#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
        // Super must run first, as Activity requires. Then the hook lets a subclass redo its
        // layout for the new configuration.
        super.onConfigurationChanged( newConfig );
        refreshLayout();
    }


    /**
     * inline methode that relayouts an activity
     */
    public void refreshLayout()
    {
    }


    /* (non-Javadoc)
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        // This runs before inflation, so any locale it sets is in place when the menu titles are
        // loaded.
        LocaleHelper.applyLocale( this );

        MenuInflater inflater = getMenuInflater();
        inflater.inflate( R.menu.menu_standard, menu );

        return true;
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        Intent intent;
        // A handled id returns true to consume the selection. Unknown ids reach return false and
        // stay with the framework.
        switch ( item.getItemId() )
        {
            case R.id.menu_settings:
                intent = new Intent( this, SettingsActivity.class );
                startActivity( intent );
                return true;
            case R.id.menu_rules:
                // A generic VIEW intent on the rules URL, so any app that handles the URL can
                // display it.
                intent = new Intent( "android.intent.action.VIEW", Uri.parse( Settings.rulesUrl ) );
                startActivity( intent );
                return true;
            case R.id.menu_devcontact:
                ActivityUtils.startActivityWithFade( this, MailContactActivity.class );
                return true;
            case R.id.menu_donate:
                ActivityUtils.startActivityWithFade( this, DonateActivity.class );
                return true;
            case R.id.menu_tipp:
                // Builds a tip dialog from the tips of the day that ActivityUtils supplies and
                // shows it immediately.
                TipDialog tipDialog = new TipDialog( this, ActivityUtils.getTipsOfTheDay( this ) );
                tipDialog.show();
                return true;
            case R.id.menu_info:
                intent = new Intent( this, SettingsInfoActivity.class );
                startActivity( intent );
                return true;
        }

        // Reached for every id not listed above.
        return false;
    }

}

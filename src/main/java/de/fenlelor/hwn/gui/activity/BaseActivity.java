/*
 * Base activity that gives its subclasses a shared options menu and a relayout hook.
 * onCreateOptionsMenu applies the locale and then inflates menu_standard. onOptionsItemSelected
 * maps each menu id to a screen, the rules URL or a tip dialog. onConfigurationChanged calls
 * initViews, so a subclass that overrides it rebuilds its layout after a rotation or similar
 * change. Through Checkable, it always reports itself as not checked.
 */
package de.fenlelor.hwn.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import de.fenlelor.apputils.gui.checkable.Checkable;
import de.fenlelor.apputils.gui.dialog.TipDialog;
import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.logic.StatisticsLogic;
import de.fenlelor.hwn.util.LocaleHelper;

public class BaseActivity
  extends Activity implements Checkable
{
  
  /**
   * Each activity gets its own StatisticsLogic instance, which subclasses can reach under this
   * field name.
   */
  protected StatisticsLogic	settingsHelper	= new StatisticsLogic();
  
  /* 
   * (non-Javadoc)
   * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
      // This runs before inflation, so any locale it sets is already in place when the menu titles
      // are loaded.
      LocaleHelper.applyLocale( this );
      
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.menu_standard, menu);
      
      return true;
  }
  
  /* (non-Javadoc)
   * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
      Intent intent;
      // Each handled id returns true to consume the event. Any other id falls through to return
      // false and is left to the framework.
      switch (item.getItemId())
    {
    case R.id.menu_settings:
      intent = new Intent(this, SettingsActivity.class);
      startActivity(intent);
      return true;
    case R.id.menu_rules:
      // Opens the rules URL with a generic VIEW intent, so whichever installed app handles that
      // URL shows it.
      intent = new Intent("android.intent.action.VIEW",Uri.parse(Settings.rulesUrl));
      startActivity(intent);
      return true;
    case R.id.menu_devcontact:
        ActivityUtils.startActivityWithFade( this, MailContactActivity.class );
        return true;
    case R.id.menu_donate:
        ActivityUtils.startActivityWithFade( this, DonateActivity.class );
        return true;
      case R.id.menu_tipp:
          TipDialog tipDialog = new TipDialog( this, ActivityUtils.getTipsOfTheDay( this ) );
          tipDialog.show();
          return true;
      case R.id.menu_info:
        intent = new Intent(this, SettingsInfoActivity.class);
        startActivity(intent);
        return true;
        }

    
    return false;
  }
  
  
  /* (non-Javadoc)
   * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
   */
  @Override
  public void onConfigurationChanged( Configuration newConfig )
  {
      // Calls super first, as Activity requires, and then the relayout hook. A subclass that keeps
      // the empty initViews keeps its current layout.
      super.onConfigurationChanged( newConfig );
      initViews();  
  }
  
  
    /**
     * inline methode that relayouts an activity
     */
    public void initViews()
    {
    }
    
    
    /**
     * Always false: no BaseActivity presents itself as checked.
     */
    @Override
    public boolean isChecked()
    {
       return false;
    }
  
}

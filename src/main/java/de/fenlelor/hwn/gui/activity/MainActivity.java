/*
 * Drives the start screen. onCreate reads the data version text from the primary asset and copies
 * app settings from the personal data file into the static Settings fields. It then loads my
 * places if needed, applies the locale, asks for the location manager, and shows a what's-new
 * dialog when the installed version code differs from the stored one. Each onResume rebuilds the
 * buttons, hides navigation unless AppState.target is set, and shows the version and a stamp
 * progress bar. onDestroy resets AppState and ends the process.
 */
package de.fenlelor.hwn.gui.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import de.fenlelor.apputils.StringIds;
import de.fenlelor.apputils.gui.component.TextProgressBar;
import de.fenlelor.apputils.gui.dialog.AppInfo;
import de.fenlelor.apputils.gui.dialog.VersionAcknowledger;
import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.logic.AchievementLoader;
import de.fenlelor.hwn.logic.AchievementLogic;
import de.fenlelor.hwn.logic.CommonLogic;
import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.logic.PlaceLogic;
import de.fenlelor.hwn.settings.AppSettings;
import de.fenlelor.hwn.parser.xml.AppSettingsParser;
import de.fenlelor.hwn.parser.xml.VersionParser;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.gui.listeners.AchievmentButtonListener;
import de.fenlelor.hwn.gui.listeners.GesamtButtonListener;
import de.fenlelor.hwn.gui.listeners.MyTargetsButtonListener;
import de.fenlelor.hwn.gui.listeners.NavigationButtonListener;
import de.fenlelor.hwn.gui.listeners.TocButtonListener;
import de.fenlelor.hwn.gui.listeners.TradersButtonListener;
import de.fenlelor.hwn.model.StampCard;
import de.fenlelor.hwn.util.AppState;
import de.fenlelor.hwn.util.LocaleHelper;
import de.fenlelor.hwn.util.TypefaceHelper;

import java.io.FileInputStream;
import java.io.InputStream;

public class MainActivity extends BaseActivity {
  private Button tocButton;
  private Button navButton;
  private Button myTargetsButton;
  private Button tradersButton;
  private Button overviewButton;
  private Button achievementsButton;

  /**
   * A PlaceLogic instance, used in onCreate to open the personal data file.
   */
  private PlaceLogic settingsStore;

  /**
   * Used by initViews to get the stamp card for the progress bar.
   */
  private AchievementLogic stampCardManager;

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Clears the shared static state before the process exit below.
    AppState.reset();
    System.runFinalizersOnExit(true);
    // Ending the process makes static fields such as those in Settings start again from their
    // declarations on the next launch.
    System.exit(0);
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onResume() {
    super.onResume();
    initViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    settingsStore = new PlaceLogic();
    stampCardManager = new AchievementLogic();

    InputStream is = CommonLogic.openPrimaryAsset(this);
    VersionParser parser = new VersionParser();
    // Shows "??" when the primary asset could not be opened.
    Settings.dataVersionText = is != null ? parser.parse(is) : "??";

    try {
      FileInputStream dataFile = settingsStore.openPersonalDataFile(this);
      // Without a data file, the Settings fields keep their current values and only a console
      // message is printed.
      if (dataFile != null) {
        AppSettings s = new AppSettingsParser().parse(dataFile);
        // The five settings are copied only when parsing returns a result.
        if (s != null) {
          Settings.compassPitchRoll = s.compassPitchRoll;
          Settings.tipOfTheDay = s.tipOfTheDay;
          Settings.compassType = s.compassType;
          Settings.locale = s.uiLang;
          Settings.mapType = s.mapMode;
        }
      } else {
        System.out.println("AppSettings konnten nicht aus dem persoenlichen Datafile geladen werden!");
      }
    } catch (WrappedException wex) {
      System.out.println("Fehler beim Auslesen der App-Settings: " + wex.getLocalizedMessage());
    }

    if (AppState.myPlaces == null) {
      // Loaded only when not yet present, so a recreated activity in the same process reuses the
      // loaded places.
      AchievementLoader.reloadMyPlaces(this);
    }

    // Runs after Settings.locale may have been set from the data file above.
    LocaleHelper.applyLocale(this);

    LocationLogic l = new LocationLogic();
    l.getLocationManager(this);

    // Show the what's-new dialog once for every new version code
    AppInfo whatsNew = new AppInfo(this,
        ActivityUtils.getStringResource(this, R.string.whatsnew));
    try {
      PackageInfo packageInfo = whatsNew.activity.getPackageManager()
          .getPackageInfo(whatsNew.activity.getPackageName(), PackageManager.GET_ACTIVITIES);
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(whatsNew.activity);
      // The default 0 applies before any version is stored, so the first launch with a positive
      // version code shows the dialog.
      long lastVersionCode = prefs.getLong("last_version_code", 0L);
      // The int version code is widened to long for this comparison. Example: stored 12 and
      // installed 13 show the dialog, while an equal value only logs. The OK handler receives the
      // preferences and the package info.
      if (packageInfo.versionCode != lastVersionCode) {
        Log.i("WhatsNewScreen", "versionCode " + packageInfo.versionCode
            + "is different from the last known version " + lastVersionCode);
        String title = whatsNew.activity.getString(StringIds.app_name) + " v" + packageInfo.versionName;
        new AlertDialog.Builder(whatsNew.activity).setTitle(title).setMessage(whatsNew.name)
            .setPositiveButton(android.R.string.ok,
                new VersionAcknowledger(whatsNew, prefs, packageInfo)).create().show();
      } else {
        Log.i("WhatsNewScreen", "versionCode " + packageInfo.versionCode + "is already known");
      }
    } catch (PackageManager.NameNotFoundException nnfex) {
      nnfex.printStackTrace();
    }
  }

  @Override
  public final void initViews() {
    setContentView(R.layout.activity_main);
    setTitle(R.string.title_activity_main);

    tocButton = TypefaceHelper.findButton(this, R.id.toc_button);
    TocButtonListener tocClickListener = new TocButtonListener(this);
    tocButton.setOnClickListener(tocClickListener);

    myTargetsButton = TypefaceHelper.findButton(this, R.id.button_mytargets);
    MyTargetsButtonListener mytargetsClickListener = new MyTargetsButtonListener(
        this);
    myTargetsButton.setOnClickListener(mytargetsClickListener);

    tradersButton = TypefaceHelper.findButton(this, R.id.traders_button);
    TradersButtonListener tradersClickListener = new TradersButtonListener(
        this);
    tradersButton.setOnClickListener(tradersClickListener);

    navButton = TypefaceHelper.findButton(this, R.id.nav_button);
    NavigationButtonListener navClickListener = new NavigationButtonListener(
        this);
    navButton.setOnClickListener(navClickListener);

    // In case, no target has been selected...
    // deactivate the navigation button on main screen 
    if (AppState.target != null) {
      navButton.setEnabled(true);
      navButton.setVisibility(android.view.View.VISIBLE);
    } else {
      navButton.setEnabled(false);
      navButton.setVisibility(android.view.View.GONE);
    }

    
    overviewButton = TypefaceHelper.findButton(this, R.id.oview_button);
    AchievmentButtonListener overviewClickListener = new AchievmentButtonListener(this);
    overviewButton.setOnClickListener(overviewClickListener);

    achievementsButton = TypefaceHelper.findButton(this, R.id.ach_gesamtbutton);
    GesamtButtonListener achievementsClickListener = new GesamtButtonListener(this);
    achievementsButton.setOnClickListener(achievementsClickListener);

    TextView mainVersionText = (TextView) findViewById(R.id.main_version);
    String version;
    try {
      String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      // Both values come from the same package lookup, made twice.
      int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

      version = "Version " + versionName + " (" + versionCode + ")";
      mainVersionText.setText(version);
    } catch (PackageManager.NameNotFoundException nnfex) {
      mainVersionText.setText("Version Error reading version...");
    }

    try {
      StampCard stampCard = stampCardManager.getAchievementWithIcons(this);

      // The progress shown is capped at the total count.
      int showProgress = (stampCard.getStamped() > stampCard.getTotal()) ? stampCard.getTotal() : stampCard.getStamped();

      TextProgressBar progressbarText = (TextProgressBar) findViewById(R.id.main_progress);
      // The bar's maximum is the total, so the capped progress never runs past it.
      progressbarText.setMax(stampCard.getTotal());
      progressbarText.setProgress(showProgress);

      StringBuilder progressBarInfo = new StringBuilder();
      progressBarInfo.append(getResources().getString(R.string.label_stempel_pl)).append(" ")
        .append(showProgress).append(" / ").append(stampCard.getTotal()).append(" (")
        .append(TextFormatter.formatDouble(stampCard.getPercent(), 1, 1)).append("%)");
      progressbarText.setText(progressBarInfo.toString());

      // Tapping the progress bar uses the same listener as the overview button.
      progressbarText.setOnClickListener(overviewClickListener);
    }
    catch (WrappedException wex) {
      // On failure, a dialog shows the message and the progress bar keeps its layout defaults.
      DialogUtils.showMessageDialog(this, wex.getLocalizedMessage());
    }

  }
}

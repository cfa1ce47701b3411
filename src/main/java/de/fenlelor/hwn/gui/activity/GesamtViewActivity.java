/*
 * Builds the overview screen each time it resumes. Four filter buttons share one
 * OverviewFilterButtonListener, and a fifth button gets a localized "show on map" label and a
 * GesamtViewMapListener. A fresh filter listener is created on every rebuild. Its refresh() runs
 * only after all four filter buttons have been wired.
 */
package de.fenlelor.hwn.gui.activity;

import android.os.Bundle;
import android.widget.Button;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.gui.listeners.OverviewFilterButtonListener;
import de.fenlelor.hwn.util.LocaleHelper;
import de.fenlelor.hwn.util.TypefaceHelper;

public class GesamtViewActivity extends BaseActivity {

  @Override
  protected void onResume() {
    super.onResume();
    initViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LocaleHelper.applyLocale(this);
  }

  @Override
  public final void initViews() {
    setContentView(R.layout.activity_gesamtview);
    setTitle(R.string.title_activity_gesamtview);
    Button bf;

    OverviewFilterButtonListener filterClickListener = new OverviewFilterButtonListener(this);

    bf = TypefaceHelper.findButton(this, R.id.overview_filter_hexe);
    bf.setOnClickListener(filterClickListener);

    bf = TypefaceHelper.findButton(this, R.id.overview_filter_goethe);
    bf.setOnClickListener(filterClickListener);

    bf = TypefaceHelper.findButton(this, R.id.overview_filter_grenze);
    bf.setOnClickListener(filterClickListener);
    
    bf = TypefaceHelper.findButton(this, R.id.overview_filter_steiger);
    bf.setOnClickListener(filterClickListener);

    bf = TypefaceHelper.findButton(this, R.id.overview_mapview);
    String label = ActivityUtils.getStringResource(this, R.string.label_showonmap);
    bf.setText(label);
    bf.setOnClickListener(new GesamtViewMapListener(this));

    // Runs after the layout and all four filter buttons exist, on each rebuild of the screen.
    filterClickListener.refresh();
  }
}

/*
 * Screen listing traders read from a secondary asset, refreshed as the location changes. Each
 * onResume rebuilds the layout in initViews: the asset is parsed with TraderParser, the entries
 * are sorted by natural order and bound through TraderListAdapter. After that, onResume registers
 * for location updates, which onPause removes again. onLocationChanged stores each non-null
 * location in AppState and then invalidates the list and notifies its adapter. onCreate passes the
 * last known AppState.location through that handler once.
 */
package de.fenlelor.hwn.gui.activity;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.adapter.TraderListAdapter;
import de.fenlelor.hwn.parser.xml.TraderParser;
import de.fenlelor.hwn.logic.DefaultLogic;
import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.model.NearbyPlace;
import de.fenlelor.hwn.util.AppState;
import de.fenlelor.hwn.util.LocaleHelper;
import de.fenlelor.hwn.util.TypefaceHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class TradersActivity
        extends BaseActivity
        implements LocationListener
{

    private ListView		tradersList;
    private LocationManager	locationManager;
    private LocationLogic		locationHelper;
    @SuppressWarnings("rawtypes")
    private TraderListAdapter	tradersAdapter;


    /**
     * Called from each onResume, so the asset is opened and parsed again every time the screen
     * returns.
     */
    @SuppressWarnings( "unchecked" )
    @Override
    public final void initViews()
    {
        setContentView( R.layout.activity_traders );
        // set Title
        setTitle( R.string.title_activity_traders );
        TextView headRow = TypefaceHelper.findTextViewAltFont( this, R.id.textview_tradersheader );
        headRow.setText(  ActivityUtils.getStringResource( this, R.string.label_traders_head ) );
        this.tradersList = (ListView) findViewById( R.id.list_traders );
        DefaultLogic dataHelper = new DefaultLogic();
        // A null stream leaves traders null. The freshly inflated list then gets no adapter and
        // shows no rows.
        InputStream definitionInput = dataHelper.openSecondaryAsset( this );
        ArrayList traders = null;
        if( definitionInput != null )
        {
            TraderParser parser = new TraderParser();
            traders = parser.parse( definitionInput );
        }
        if( traders != null )
        {
            // Natural ordering requires the parsed elements to be mutually Comparable. Sorting
            // happens before copying, so the array keeps this order.
            Collections.sort( traders );
            // Copied into an array because TraderListAdapter takes a NearbyPlace[]. Each parsed
            // element must be a NearbyPlace for the cast to succeed.
            NearbyPlace[] traderArray = new NearbyPlace[traders.size()];
            for( int i = 0; i < traders.size(); i++ )
                traderArray[i] = (NearbyPlace) traders.get( i );
            this.tradersAdapter = new TraderListAdapter( this, traderArray  );
            tradersAdapter.setNotifyOnChange( true );
            this.tradersList.setAdapter( tradersAdapter );
        }
        // Called last, so the refresh sees the list view and adapter just set up.
        refreshList();
    }
    
    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        LocaleHelper.applyLocale( this );
        this.locationHelper = new LocationLogic();
        // Kept in a field because onResume and onPause both use it later.
        this.locationManager = LocationLogic.getLocationManager( this );
        // Feeds the stored location through the normal handler, which does nothing when it is
        // null. tradersList is still null here because initViews runs only in onResume, so the
        // refresh inside skips as well.
        onLocationChanged( AppState.location );
    }
    
    
    @Override
    public void onLocationChanged( Location location )
    {
        // Null locations are ignored, so this handler never overwrites AppState.location with
        // null.
        if( location != null )
        {
            AppState.location = location;
            refreshList();
        }
        
    }
    
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // Removes the updates registered in onResume, so no location callbacks arrive while the
        // screen is paused.
        locationManager.removeUpdates( this );
    }
    
    
    @Override
    public void onProviderDisabled( String provider )
    {
        // A short toast with the resource text followed by a space and the provider name.
        Toast.makeText( this, this.getResources().getString( R.string.toast_imagecompass_3 ) + " " + provider, Toast.LENGTH_SHORT ).show();
    }
    
    
    @Override
    public void onProviderEnabled( String provider )
    {
        Toast.makeText( this, this.getResources().getString( R.string.toast_imagecompass_4 ) + " " + provider, Toast.LENGTH_SHORT ).show();
    }
    
    
    /**
     * Status changes need no reaction on this screen.
     */
    @Override
    public void onStatusChanged( String provider, int status, Bundle extras )
    {
    }
    
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // The views are built before updates are requested, so the first location callback finds
        // the list in place.
        initViews();
        // Requests updates from the provider LocationLogic names, with a minimum interval of 1000
        // ms and a minimum distance of 1 m.
        this.locationManager.requestLocationUpdates( LocationLogic.locationProvider, 1000, 1, this );
    }
    
    
    @SuppressWarnings( "rawtypes" )
    private void refreshList()
    {
        // Does nothing before initViews has set the list. The adapter test covers an asset that
        // was missing or parsed to null.
        if( this.tradersList != null )
        {
            this.tradersList.invalidate();
            if( this.tradersAdapter != null )
                ( (TraderListAdapter) this.tradersAdapter ).notifyDataSetChanged();
        }
    }
    
}

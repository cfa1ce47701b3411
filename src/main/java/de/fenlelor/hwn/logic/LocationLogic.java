package de.fenlelor.hwn.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;

import de.fenlelor.apputils.LayoutIds;
import de.fenlelor.apputils.ViewIds;
import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.apputils.util.DismissClickListener;
import de.fenlelor.apputils.util.LocationSettingsClickListener;
import de.fenlelor.hwn.util.AppState;

import java.text.NumberFormat;

public final class LocationLogic
{

    /**
     * These formats are shared by all instances and only get their fraction digits once a
     * LocationLogic has been constructed. Every constructor call sets them again.
     */
    private static NumberFormat distanceFormat = NumberFormat.getInstance(),
        roundedFormat = NumberFormat.getInstance();

    public static String locationProvider;
    private NumberFormat coordinateFormat;
    

    static{
        // "gps" is the name of LocationManager's GPS provider.
        locationProvider = "gps";
    }
    
    /**
     * Sets up the number formats for coordinates and distances
     */
    public LocationLogic (){
        coordinateFormat = NumberFormat.getInstance();
        // Coordinates always show five decimals, e.g. 51.8 becomes 51.80000.
        coordinateFormat.setMaximumFractionDigits (5);
        coordinateFormat.setMinimumFractionDigits(5);
        // Distances always show two decimals with grouping, e.g. 1234.5 becomes 1,234.50 in an
        // English locale.
        distanceFormat.setMaximumFractionDigits (2);
        distanceFormat.setMinimumFractionDigits(2);
        distanceFormat.setGroupingUsed(true);
        // The minimum stays at the default of 0, so trailing zeros are dropped.
        roundedFormat.setMaximumFractionDigits (2);
    }

    /**
     * @param location1
     * @param location2
     */
    public static float distanceBetween ( Location location1, Location location2 )
    {
        // The result is in meters.
        return location1.distanceTo(location2);
    }

    /**
     * Asks to enable the provider if it is off, else stores the last known
     * location.
     * @param context
     */
     public static LocationManager getLocationManager ( Activity context )
     {
        LocationManager locationManager = null;
        try{
            locationManager = (LocationManager) context.getSystemService (Context.LOCATION_SERVICE);
            if (locationManager!= null){
                // When the provider is off, a yes/no dialog offers the location settings, and the
                // manager is still returned.
                if (!locationManager.isProviderEnabled (locationProvider)){
                    Dialog dialog = new Dialog (context);
                    dialog.setContentView (LayoutIds.dialog_yesno);
                    dialog.setTitle ("GPS-Pr\u00fcfung");
                    dialog.setCancelable (true);
                    Button yesButton = (Button) dialog.findViewById (ViewIds.yes_button);
                    yesButton.setOnClickListener (new LocationSettingsClickListener( dialog, context ));
                    Button noButton = (Button) dialog.findViewById (ViewIds.no_button);
                    noButton.setOnClickListener (new DismissClickListener( dialog ));
                    dialog.show();
                }else{
                    System.out.println ("Provider '" + locationProvider + "' has been selected.");
                    // A null last location keeps the previous AppState.location.
                    Location lastKnownLocation = locationManager.getLastKnownLocation(locationProvider);
                    if (lastKnownLocation != null){
                        AppState.location = lastKnownLocation;
                    }
                }
            }else{
                DialogUtils.showMessageDialog ( context, "Location Provider ist null" );
            }
        }catch (Exception e){
            // Any exception is only shown to the user. The method returns whatever manager was
            // obtained, possibly null.
            DialogUtils.showMessageDialog ( context, "" + e );
        }

        return locationManager;
    }

     /**
     * 
     * @param distanceMeters distance in meters
     * @return the distance in km above 1000 m, else in m
     */
    public static String formatDistance(double distanceMeters){
        String s;
        // Exactly 1000 m stays in meters: 1000 gives "1,000.00 m", while 1500 gives "1.50 km".
        if (distanceMeters > 1000.0){
          s=""+distanceFormat.format(distanceMeters/1000) + " km";
        }else{
          s=""+distanceFormat.format(distanceMeters) + " m";
        }
        return s;
    }
    
    /**
     * Get the compass bearing (0 to 359.9 degrees) in the direction from the current location to the next point.
     * @param src the source location with the current co-ordinates
     * @param tar the target location 
     * 
     * @return The initial bearing in degrees as float
     */
    public static float bearingBetween(Location src, Location tar){
        float bearing = src.bearingTo (tar);
        // bearingTo returns -180 to 180; negative values are shifted, e.g. -90 becomes 270.
        if (bearing<0){
            bearing+=360f;
        }
        return bearing;    
    }
}

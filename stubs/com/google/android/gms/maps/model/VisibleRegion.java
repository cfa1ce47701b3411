/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.maps.model;

/** Stand-in of the visible part of the map: its four corners. */
public final class VisibleRegion {
    public static final r a_3 = new r();
    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    /**
     * Unlike the real class, no latLngBounds field is kept.
     */
    public final LatLng farRight;

    VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
    }
}

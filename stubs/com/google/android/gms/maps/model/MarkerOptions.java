/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.maps.model;

/** Stand-in of a marker's options: position, title and image. */
public final class MarkerOptions {
    public LatLng position;
    public String title;
    public BitmapDescriptor icon;

    public MarkerOptions a(LatLng point) {
        position = point;
        return this;
    }

    public MarkerOptions a(String text) {
        title = text;
        return this;
    }

    public MarkerOptions a(BitmapDescriptor image) {
        icon = image;
        return this;
    }
}

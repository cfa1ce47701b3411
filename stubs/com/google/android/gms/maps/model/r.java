/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.maps.model;

import android.os.Parcel;

/** Stand-in of the visible region's parcel creator. */
public final class r {
    /** Reads the four corners. */
    public static VisibleRegion a(Parcel in) {
        LatLng nearLeft = h.a(in);
        LatLng nearRight = h.a(in);
        LatLng farLeft = h.a(in);
        return new VisibleRegion(nearLeft, nearRight, farLeft, h.a(in));
    }
}

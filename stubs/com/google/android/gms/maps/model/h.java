/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.maps.model;

import android.os.Parcel;

/** Stand-in of the point's parcel creator. */
public final class h {
    /** Reads a point that LatLng.writeToParcel wrote. */
    public static LatLng a(Parcel in) {
        double latitude = in.readDouble();
        return new LatLng(latitude, in.readDouble());
    }
}

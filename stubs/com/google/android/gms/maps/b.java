/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in of the camera update factory. */
public final class b {
    /** Moves to a point at a zoom. */
    public static CameraUpdate a(LatLng point, float zoom) {
        return new CameraUpdate(point, zoom);
    }

    /** Zooms where the camera is. */
    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}

/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in of a camera move: a target (null keeps the current one) and a zoom. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

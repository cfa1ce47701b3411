/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.a.MapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of the map: it keeps its map type, markers and camera. */
public final class c {
    public final MapDelegate a = new MapDelegate();
    public int mapType = 1;
    public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    public LatLng cameraTarget;
    public float cameraZoom = 2.0F;

    /** Sets the map type (1 normal, 2 satellite, 3 terrain, 4 hybrid). */
    public void a(int type) {
        mapType = type;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    /** Adds a marker. */
    public void a(MarkerOptions marker) {
        markers.add(marker);
    }

    /** Moves the camera. */
    public void a(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        // The zoom is kept as given, without the real map's clamping to its minimum and maximum
        // zoom.
        cameraZoom = update.zoom;
    }

    /** Animates the camera; the stand-in moves it at once. */
    public void b(CameraUpdate update) {
        a(update);
    }
}

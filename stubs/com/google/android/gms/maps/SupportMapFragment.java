/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.maps;

import android.support.v4.app.Fragment;

/** Stand-in of the map fragment: it holds one map. */
public class SupportMapFragment extends Fragment {
    private c map;

    /** The fragment's map. */
    public final c z() {
        if (map == null) {
            map = new c();
        }
        return map;
    }
}

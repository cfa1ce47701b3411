/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in of the map fragment: it holds one map. */
public class SupportMapFragment extends Fragment {
    private c map;

    /** An empty view stands where the map would be drawn. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    /** The fragment's map. */
    public final c z() {
        // Never null here, unlike the real fragment before its view is ready.
        if (map == null) {
            map = new c();
        }
        return map;
    }
}

/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package android.support.v4.app;

import android.app.Activity;
import android.util.SparseArray;

import com.google.android.gms.maps.SupportMapFragment;

/** Stand-in of the support library's fragment manager: a view of the layout holds a map fragment. */
public final class FragmentManager {
    private final Activity activity;
    private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /** Finds the fragment placed at the view with this id, or null if the layout has no such view. */
    public Fragment a(int id) {
        Fragment fragment = fragments.get(id);
        if (fragment == null && activity.findViewById(id) != null) {
            fragment = new SupportMapFragment();
            fragments.put(id, fragment);
        }
        return fragment;
    }
}

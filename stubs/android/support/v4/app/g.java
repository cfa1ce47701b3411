/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package android.support.v4.app;

import android.app.Activity;

/** Stand-in of the support library's fragment activity. */
public class g extends Activity {
    /** The fragment manager of this activity. */
    public final FragmentManager b_3 = new FragmentManager(this);
}

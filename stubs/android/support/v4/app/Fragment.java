/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package android.support.v4.app;

/** Stand-in of the support library's fragment. */
public class Fragment {
}

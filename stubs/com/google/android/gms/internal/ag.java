/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.internal;

import android.os.IInterface;

/** Stand-in of the remote object wrapper. */
public interface ag extends IInterface {
}

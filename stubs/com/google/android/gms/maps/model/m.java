/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.maps.model;

import android.os.RemoteException;

/** Stand-in of the unchecked wrapper of a remote failure. */
public final class m extends RuntimeException {
    public m(RemoteException cause) {
        super(cause);
    }
}

/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.internal;

import android.os.IBinder;

/** Stand-in of the object wrapper's binder stub. */
public final class ah {
    /** Wraps a binder; null stays null. */
    public static ag a(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        return new ag() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}

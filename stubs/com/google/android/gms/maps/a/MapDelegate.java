/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.maps.a;

import android.os.RemoteException;

/** Stand-in of the map's remote delegate: it keeps whether the own location is shown. */
public final class MapDelegate {
    public boolean myLocationEnabled;
    public boolean myLocationButtonShown;

    /** Shows or hides the own location. */
    public void c(boolean enabled) throws RemoteException {
        myLocationEnabled = enabled;
    }

    /** Shows the button that centres on the own location. */
    public void e() throws RemoteException {
        myLocationButtonShown = true;
    }
}

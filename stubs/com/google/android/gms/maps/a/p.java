/* Stand-in for the Play services maps library: no map is drawn; it keeps what the app sets. */
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ag;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

/** Stand-in of the remote projection interface. */
interface p extends IInterface {
    LatLng a(ag wrapper) throws RemoteException;

    ag a(LatLng latLng) throws RemoteException;

    VisibleRegion a() throws RemoteException;
}

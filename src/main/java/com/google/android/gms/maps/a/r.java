package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ag;
import com.google.android.gms.internal.ah;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.maps.model.h;

final class r implements p
{
  private IBinder a;

  r(IBinder remote)
  {
    this.a = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return this.a;
  }

  @Override
  public LatLng a(ag wrapper)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.IProjectionDelegate");
      data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
      this.a.transact(1, data, reply, 0);
      reply.readException();
      int i = reply.readInt();
      LatLng latLng = null;
      if (i != 0)
      {
        h creator = LatLng.a;
        latLng = h.a(reply);
      }
      return latLng;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public ag a(LatLng latLng)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.IProjectionDelegate");
      if (latLng != null)
      {
        data.writeInt(1);
        latLng.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      this.a.transact(2, data, reply, 0);
      reply.readException();
      IBinder binder = reply.readStrongBinder();
      return ah.a(binder);
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public VisibleRegion a()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.IProjectionDelegate");
      this.a.transact(3, data, reply, 0);
      reply.readException();
      boolean present = (0 != reply.readInt());
      VisibleRegion region = null;
      if (present)
      {
        com.google.android.gms.maps.model.r creator = VisibleRegion.a_3;
        region = com.google.android.gms.maps.model.r.a(reply);
      }
      return region;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}

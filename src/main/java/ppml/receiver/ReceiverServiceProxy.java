/*
 * Client-side proxy that sends a Bundle across a binder as transaction code 1 and returns the int
 * reply. The remote field must be set before sendBundle is called, or the call fails with a
 * NullPointerException.
 */
package ppml.receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements IReceiverService {
  public IBinder remote;

  public final int sendBundle(final Bundle bundle) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
      // Writing 1 marks that a non-null parcelable follows, so bundle must not be null here.
      data.writeInt(1);
      bundle.writeToParcel(data, 0);
      remote.transact(1, data, reply, 0);
      // Rethrows any exception the remote side reported before the reply int is read.
      reply.readException();
      return reply.readInt();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }
}

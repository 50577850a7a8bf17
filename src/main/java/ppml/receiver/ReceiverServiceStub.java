/*
 * Turns a raw IBinder into an IReceiverService for callers.
 */
package ppml.receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements IReceiverService {

  /**
   * Returns null for a null binder. It returns the local object directly when the binder lives in
   * this process, and otherwise wraps it in a new ReceiverServiceProxy.
   */
  public static IReceiverService asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface iInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
    if (iInterface != null && iInterface instanceof IReceiverService) {
      return (IReceiverService) iInterface;
    }
    ReceiverServiceProxy receiverServiceProxy = new ReceiverServiceProxy();
    receiverServiceProxy.remote = iBinder;
    return receiverServiceProxy;
  }
}

/*
 * Binder callback interface that receives lists of events through onEventsReceived.
 */
package app.upload;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementCallback extends IInterface {
  void onEventsReceived(List events) throws RemoteException;
}

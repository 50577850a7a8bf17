/*
 * Client-side stub for MeasurementCallback that writes the event list into a data parcel and sends
 * it through BaseProxy's transactDefault.
 */
package app.upload;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseProxy;

import java.util.List;

public final class MeasurementCallbackProxy extends BaseProxy
        implements MeasurementCallback {

    public MeasurementCallbackProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }

    @Override
    public final void onEventsReceived(List list) throws RemoteException {
        Parcel parcel = this.obtainData();
        // writeTypedList writes a count followed by each element, so the receiver must read it
        // back as a typed list.
        parcel.writeTypedList( list);
        this.transactDefault(parcel);
    }
}

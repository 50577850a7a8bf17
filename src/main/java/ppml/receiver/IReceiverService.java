/*
 * Binder interface, with no methods of its own, shared by the proxy and the stub's lookup.
 */
package ppml.receiver;

import android.os.IInterface;

public interface IReceiverService extends IInterface {
}

/*
 * Broadcast receiver base sharing one static SparseArray of receivers keyed by int, with an id
 * counter starting at 1.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class ReceiverRegistry extends BroadcastReceiver {
	public static final SparseArray receivers = new SparseArray();
	public static int nextId = 1;
}

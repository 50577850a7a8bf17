/*
 * Holds two static objects shared across the whole process: a copy-on-write observer list and one
 * fallback listener.
 */
package app.callback;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerRegistry {
    public static final CopyOnWriteArrayList observers = new CopyOnWriteArrayList();
    public static final FallbackListener fallback = new FallbackListener(0);
}

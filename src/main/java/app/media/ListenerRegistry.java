/*
 * Fans a MediaEvent out to every registered ListenerEntry, pairing each entry's extra with the
 * event in a TextToImageService action that goes to that entry's handler. Each registry also
 * carries an id and a VideoCacheManager for its holders.
 */
package app.media;

import dispatch.TextToImageService;

import playback.ListenerEntry;
import playback.VideoCacheManager;

import events.MediaConstants;
import events.MediaEvent;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final CopyOnWriteArrayList listeners;
    public final VideoCacheManager cache;
    public final int id;

    public ListenerRegistry(CopyOnWriteArrayList listeners, int id, VideoCacheManager cache) {
        this.listeners = listeners;
        this.id = id;
        this.cache = cache;
    }

    /**
     * A CopyOnWriteArrayList is iterated over a snapshot, so listeners added or removed during
     * this loop take effect only on the next call. An element that is not a ListenerEntry throws
     * ClassCastException partway through the loop.
     */
    public void notifyListeners(MediaEvent event) {
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
            Object extra = entry.extra;
            TextToImageService action = new TextToImageService(1, event, extra);
            // Runs the action on the handler the listener registered with.
            MediaConstants.postOrRun(entry.handler, action);
        }
    }
}

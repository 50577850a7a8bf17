/*
 * Abstract receiver with two callbacks, one for event ids and one for text messages.
 */
package app.events2;

import event.EventId;

public abstract class EventSink {

    public abstract void onEvent(EventId eventId);
    public abstract void onMessage(String message);
}

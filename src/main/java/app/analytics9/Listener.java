/*
 * Callback contract with one method, onEvent, which is handed an Event.
 */
package app.analytics9;

import app.analytics4.Event;

public abstract interface Listener {
    void onEvent(Event event);
}

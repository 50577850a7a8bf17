package app.analytics4

import listeners.EventListener

abstract class EventTracker {

    companion object{
        /**
         * The listener list; sendEvent casts its store to a list, so it must not be a mode 1
         * instance.
         */
        val registry = EventTimer.parser.obtain()

        /** Delivers the event with its parameters to every registered listener. */
        fun sendEvent(eventName: String, vararg param: Pair<String, Any?>) {
            @Suppress("UNCHECKED_CAST")
            for (listener in this.registry.store as ArrayList<EventListener>) {
                // A new Event is built per listener, so listeners never share one instance.
                listener.onEvent(Event(eventName, param.toMap()))
            }
        }
    }
}

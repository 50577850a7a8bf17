/*
 * Value object pairing an event name with its parameter map; equality, hashing and the string form
 * all depend on just these two fields.
 */
package app.analytics4

import app.callback.ModuleSetupDispatcher

class Event(val eventName: String, val params: Map<String, Any?>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Event) {
            return false
        }
        val event = other
        if (this.eventName != event.eventName) {
            return false
        }
        if (this.params != event.params) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // For a name hash h and a map hash p, the result is 31h + p.
        val result = this.eventName.hashCode() * 31
        return result + this.params.hashCode()
    }

    override fun toString(): String {
        // An empty map yields params().
        val joined = this.params.entries.joinToString(",", transform = ModuleSetupDispatcher(8))
        return "eventName(" + this.eventName + "), params(" + joined + ")"
    }
}

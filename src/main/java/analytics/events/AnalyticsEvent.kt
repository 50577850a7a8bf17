/*
 * Builds an event from a parameter map only: its text form always names the event "generate", and
 * its hash is the map's hash plus a fixed offset.
 */
package analytics.events

import app.callback.ModuleSetupDispatcher

data class AnalyticsEvent(
    val params: Map<String, Any?>,
) {
    override fun toString(): String {
        return "eventName(${"generate"}), params(${params.entries.joinToString(",", transform = ModuleSetupDispatcher(1))})"
    }

    override fun hashCode(): Int {
        return params.hashCode() + 286955819
    }
}

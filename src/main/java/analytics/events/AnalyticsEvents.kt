/*
 * Fans one event out to every sink held by the shared AnalyticsManager, building the event's
 * parameter map from the given pairs.
 */
package analytics.events

import analytics2.AnalyticsSink

sealed class AnalyticsEvents {

    companion object {
        val manager = AnalyticsManager.getInstance()

        /**
         * log Event with params
         */
        fun logEvent(
            vararg params: Pair<String, Any?>,
        ) {
            (manager.store as ArrayList<AnalyticsSink>).forEach {

                // If two pairs share a key, toMap keeps the later value.
                it.log(AnalyticsEvent(
                    params = params.toMap()
                ))

            }
        }
    }
}

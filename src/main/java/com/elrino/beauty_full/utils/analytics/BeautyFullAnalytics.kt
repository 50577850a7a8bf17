/*
 * Sends each tracked event to every plugin registered on the shared mediator, building the event
 * from a bare name, a parameter map, or name/value pairs.
 */
package com.elrino.beauty_full.utils.analytics

import com.elrino.beauty_full.utils.analytics.plugin.BeautyFullAnalyticsPlugin

object BeautyFullAnalytics {

  private val mediator = BeautyFullAnalyticsMediator.getInstance()

  // Normal track event
  @JvmStatic
  fun track(event: String) {
    // The event is built inside the loop, so each plugin gets its own instance. With no plugins
    // registered, nothing is built or sent.
    mediator.plugins.forEach { it.execute(BeautyFullAnalyticsEvent.from(event)) }
  }

  // Base track event have params
  @JvmStatic
  fun track(eventName: String, params: HashMap<String, Any>) {
    mediator.plugins.forEach { it.execute(BeautyFullAnalyticsEvent.from(eventName, params)) }
  }

  // Base track event have params
  @JvmStatic
  fun track(eventName: String, vararg param: Pair<String, Any>) {
    mediator.plugins.forEach {
      it.execute(BeautyFullAnalyticsEvent.from(eventName, *param))
    }
  }
}

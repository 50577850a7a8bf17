/*
 * Models a tracked event as one of two sealed cases: a name alone, or a name with a parameter map.
 * The companion's from overloads pick the case by whether parameters are passed.
 */
package com.elrino.beauty_full.utils.analytics

sealed class BeautyFullAnalyticsEvent(open val eventName: String) {
  data class OnlyEventPlantDetail(override val eventName: String) :
    BeautyFullAnalyticsEvent(eventName) {
    override fun toString() = "eventName($eventName)"
  }

  data class EventBeautyFull(
    override val eventName: String,
    val params: Map<String, Any>
  ) : BeautyFullAnalyticsEvent(eventName) {
    /**
     * Renders entries as key:value joined by commas. For example, pairs status to success and
     * style to x under generate give eventName(generate), params(status:success,style:x).
     */
    override fun toString(): String {
      return "eventName($eventName), params(${
        params.entries.joinToString(",") { "${it.key}:${it.value}" }
      })"
    }
  }

  companion object {
    fun from(eventName: String): BeautyFullAnalyticsEvent = OnlyEventPlantDetail(eventName)

    fun from(eventName: String, params: HashMap<String, Any>): BeautyFullAnalyticsEvent =
      EventBeautyFull(eventName, params)

    /**
     * toMap keeps the pair order, and a repeated key keeps its last value. Zero pairs still
     * produce EventBeautyFull, with an empty map printed as params().
     */
    fun from(eventName: String, vararg param: Pair<String, Any>): BeautyFullAnalyticsEvent =
      EventBeautyFull(eventName, param.toMap())
  }
}

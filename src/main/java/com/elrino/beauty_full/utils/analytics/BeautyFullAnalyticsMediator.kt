/*
 * Holds the single plugin list that BeautyFullAnalytics loops over on every track call. Callers
 * get the instance through getInstance and register or drop plugins with chainable add and remove
 * calls.
 */
package com.elrino.beauty_full.utils.analytics

import com.elrino.beauty_full.utils.analytics.plugin.BeautyFullAnalyticsPlugin

class BeautyFullAnalyticsMediator private constructor() {

  val plugins = mutableListOf<BeautyFullAnalyticsPlugin>()

  fun addPlugin(plugin: BeautyFullAnalyticsPlugin): BeautyFullAnalyticsMediator = apply {
    plugins.add(plugin)
  }

  fun addPlugin(vararg plugin: BeautyFullAnalyticsPlugin): BeautyFullAnalyticsMediator = apply {
    plugins.addAll(plugin)
  }

  /**
   * Removes only the first equal entry, so a plugin added twice stays registered once.
   */
  fun removePlugin(plugin: BeautyFullAnalyticsPlugin): BeautyFullAnalyticsMediator = apply {
    plugins.remove(plugin)
  }

  /**
   * Removes every plugin whose runtime class equals the given class exactly. Instances of
   * subclasses are not matched.
   */
  fun removePlugin(plugin: Class<BeautyFullAnalyticsPlugin>): BeautyFullAnalyticsMediator = apply {
    plugins.removeAll {
      it::class.java == plugin
    }
  }

  companion object {
    @Volatile
    private var _instance: BeautyFullAnalyticsMediator? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): BeautyFullAnalyticsMediator = synchronized(this) {
      _instance ?: BeautyFullAnalyticsMediator().also { _instance = it }
    }
  }
}

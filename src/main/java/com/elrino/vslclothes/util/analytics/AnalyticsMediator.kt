/*
 * Holds the one shared list of plugins that Analytics sends every tracked event to; add and remove
 * calls change that list in place and return the mediator so calls can be chained, and getInstance
 * creates the single instance lazily under a lock.
 */
package com.elrino.vslclothes.util.analytics

import com.elrino.vslclothes.util.analytics.plugin.AnalyticsPlugin

class AnalyticsMediator private constructor() {
    val plugins = mutableListOf<AnalyticsPlugin>()

    fun addPlugin(plugin: AnalyticsPlugin): AnalyticsMediator {
        plugins.add(plugin)
        return this
    }

    fun addPlugin(vararg plugin: AnalyticsPlugin): AnalyticsMediator {
        plugins.addAll(plugin)
        return this
    }

    fun removePlugin(plugin: AnalyticsPlugin): AnalyticsMediator {
        plugins.remove(plugin)
        return this
    }

    fun removePlugin(plugin: Class<AnalyticsPlugin>): AnalyticsMediator {
        // Compares the exact runtime class, so instances of a subclass of the given class stay
        // registered.
        plugins.removeAll { it.javaClass == plugin }
        return this
    }

    companion object {
        @Volatile
        private var _instance: AnalyticsMediator? = null

        /**
         * Get the singleton instance of [AnalyticsMediator].
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): AnalyticsMediator = _instance ?: AnalyticsMediator().also {
            _instance = it
        }
    }
}

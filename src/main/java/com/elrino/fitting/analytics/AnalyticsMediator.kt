/*
 * Keeps one shared, ordered list of analytics plugins that Analytics reads on every track call;
 * each add and remove method returns the same mediator so calls can be chained.
 */
package com.elrino.fitting.analytics

import com.elrino.fitting.analytics.plugin.AnalyticsPlugin

class AnalyticsMediator private constructor() {
    companion object {
        @Volatile
        private var _instance: AnalyticsMediator? = null


        @JvmStatic
        @Synchronized
        fun getInstance() = _instance ?: synchronized(this) {
            _instance ?: AnalyticsMediator().also { _instance = it }
        }
    }

    /**
     * Returns the live list rather than a copy, so later additions and removals are visible to
     * anyone holding it.
     */
    fun getPlugins(): List<AnalyticsPlugin> = pluginList

    private val pluginList = arrayListOf<AnalyticsPlugin>()
    fun addPlugin(plugin: AnalyticsPlugin): AnalyticsMediator {
        pluginList.add(plugin)
        return this
    }

    fun addPlugin(vararg plugin: AnalyticsPlugin): AnalyticsMediator {
        pluginList.addAll(plugin)
        return this
    }

    fun removePlugin(plugin: AnalyticsPlugin): AnalyticsMediator {
        pluginList.remove(plugin)
        return this
    }

    fun removePlugin(plugin: Class<AnalyticsPlugin>): AnalyticsMediator {
        pluginList.removeAll {
            // Matches the exact runtime class only, so plugins of a subclass of the given class
            // stay registered.
            it.javaClass == plugin
        }
        return this
    }
}

/*
 * Holds the process-wide plugin list that RemoveObjectAnalytics reads; plugins are added or
 * removed through chained calls on the single instance from getInstance.
 */
package com.elrino.removeobject.utils.analytics

import com.elrino.removeobject.utils.analytics.plugin.RemoveObjectAnalyticsPlugin

/**
 * RemoveObjectAnalyticsMediator is the core mediator that forwards events to the registered analytics plugins.
 */
internal class RemoveObjectAnalyticsMediator private constructor() {
    private val pluginList = mutableListOf<RemoveObjectAnalyticsPlugin>()
    /**
     * Returns the backing list itself as read-only, so later add and remove calls show up in it.
     */
    val plugins: List<RemoveObjectAnalyticsPlugin> get() = pluginList


    fun addPlugin(plugin: RemoveObjectAnalyticsPlugin): RemoveObjectAnalyticsMediator {
        pluginList.add(plugin)
        return this
    }

    /**
     * Duplicates are not filtered, so a plugin added twice receives each tracked event twice.
     */
    fun addPlugin(vararg plugin: RemoveObjectAnalyticsPlugin): RemoveObjectAnalyticsMediator {
        pluginList.addAll(plugin)
        return this
    }

    fun removePlugin(plugin: RemoveObjectAnalyticsPlugin): RemoveObjectAnalyticsMediator {
        pluginList.remove(plugin)
        return this
    }

    /**
     * Matches the exact runtime class, so instances of subclasses stay registered.
     */
    fun removePlugin(plugin: Class<RemoveObjectAnalyticsPlugin>): RemoveObjectAnalyticsMediator {
        pluginList.removeAll {
            it.javaClass == plugin
        }
        return this
    }

    companion object {
        @Volatile
        private var _instance: RemoveObjectAnalyticsMediator? = null

        @JvmStatic
        fun getInstance() = synchronized(this) {
            _instance ?: synchronized(this) {
                _instance ?: RemoveObjectAnalyticsMediator().also {
                    _instance = it
                }
            }
        }
    }
}

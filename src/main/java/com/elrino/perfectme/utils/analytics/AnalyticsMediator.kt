/*
 * Holds the process-wide, ordered list of plugins that Analytics dispatches to, behind a lazily
 * created singleton from getInstance. Add and remove return the mediator for chaining, and plugins
 * exposes the live list as read-only, so later changes show through.
 */
package com.elrino.perfectme.utils.analytics

import com.elrino.perfectme.utils.analytics.plugin.AnalyticsPlugin

class AnalyticsMediator private constructor() {
    private val pluginList: MutableList<AnalyticsPlugin> = mutableListOf()

    val plugins: List<AnalyticsPlugin>
        get() = pluginList

    /**
     * Duplicates are allowed, so a plugin added twice receives each event twice, and remove by
     * instance drops only the first match.
     */
    fun addPlugin(plugin: AnalyticsPlugin) = apply {
        pluginList.add(plugin)
    }

    fun addPlugin(vararg plugin: AnalyticsPlugin) = apply {
        pluginList.addAll(plugin)
    }

    fun removePlugin(plugin: AnalyticsPlugin) = apply {
        pluginList.remove(plugin)
    }

    fun removePlugin(plugin: Class<AnalyticsPlugin>) = apply {
        // Matches the exact runtime class, so subclasses of the given class stay registered.
        pluginList.removeAll { it.javaClass == plugin }
    }

    companion object {
        @Volatile
        private var _instance: AnalyticsMediator? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AnalyticsMediator {
            return synchronized(this) {
                synchronized(this) {
                    _instance
                        ?: AnalyticsMediator().also {
                            _instance = it
                        }
                }
            }
        }
    }
}

/*
 * Holds the process-wide list of analytics plugins that EnhanceAnalytics iterates on every track
 * call; plugins are added or removed through chainable methods that return the same mediator.
 */
package com.elrino.enhance.utils.analytics

import com.elrino.enhance.utils.analytics.plugin.EnhanceAnalyticsPlugin

class EnhanceAnalyticsMediator private constructor() {

    private val pluginList =
        ArrayList<EnhanceAnalyticsPlugin>()

    /**
     * Returns the backing list itself, so later adds and removes show through to anyone holding
     * it.
     */
    val plugins: List<EnhanceAnalyticsPlugin>
        get() = pluginList

    fun addPlugin(plugin: EnhanceAnalyticsPlugin): EnhanceAnalyticsMediator {
        pluginList.add(plugin)
        return this
    }

    fun addPlugin(vararg plugin: EnhanceAnalyticsPlugin): EnhanceAnalyticsMediator {
        pluginList.addAll(plugin)
        return this
    }

    fun removePlugin(plugin: EnhanceAnalyticsPlugin): EnhanceAnalyticsMediator {
        pluginList.remove(plugin)
        return this
    }

    fun removePlugin(plugin: Class<EnhanceAnalyticsPlugin>): EnhanceAnalyticsMediator {
        // Matches by exact runtime class, so instances of subclasses of the given class stay
        // registered.
        pluginList.removeAll { it.javaClass == plugin }
        return this
    }


    companion object {
        @Volatile
        private var _instance: EnhanceAnalyticsMediator? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): EnhanceAnalyticsMediator {
            return synchronized(this) {
                _instance ?: EnhanceAnalyticsMediator().also { _instance = it }
            }
        }
    }
}

package com.elrino.expand.utils.analytics

import com.elrino.expand.utils.analytics.plugin.ExpandAnalyticsPlugin

class ExpandAnalyticsMediator private constructor() {
    companion object {
        @Volatile
        private var _instance: ExpandAnalyticsMediator? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ExpandAnalyticsMediator {
            // The method is already @Synchronized, so the inner block only takes the same lock
            // again. The instance is stored after the first check, so exactly one mediator is ever
            // created.
            return _instance ?: synchronized(this) {
                _instance ?: ExpandAnalyticsMediator()
            }.also {
                _instance = it
            }
        }
    }

    // List of plugins.
    private val plugins: MutableList<ExpandAnalyticsPlugin> = mutableListOf()

    /**
     * Adds a plugin to the list.
     *
     * @param plugin Plugin to add.
     */
    fun addPlugin(plugin: ExpandAnalyticsPlugin) = apply {
        plugins.add(plugin)
    }

    /**
     * Adds plugins to the list.
     *
     * @param plugin Array of plugins to add.
     */
    fun addPlugin(vararg plugin: ExpandAnalyticsPlugin) = apply {
        plugins.addAll(plugin)
    }

    /**
     * Gets the list of plugins.
     *
     * @return List of plugins.
     */
    fun getPlugins(): MutableList<ExpandAnalyticsPlugin> = plugins

    /**
     * Removes a plugin from the list.
     *
     * @param plugin Plugin to remove.
     */
    fun removePlugin(plugin: ExpandAnalyticsPlugin) = apply {
        plugins.remove(plugin)
    }


    /**
     * Removes every plugin of the given class from the list.
     *
     * @param plugin Class of the plugins to remove.
     */
    fun removePlugin(plugin: Class<ExpandAnalyticsPlugin>) = apply {
        // Compares exact runtime classes, so instances of subclasses of the given class are kept.
        plugins.removeAll { it::class.java == plugin }
    }
}

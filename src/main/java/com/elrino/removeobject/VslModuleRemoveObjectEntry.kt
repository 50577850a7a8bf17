/*
 * Sets up the remove-object module once and hands out its public API. initialize fills DIContainer
 * with the host's configs, then configures the AI service with values from those configs and a
 * stored API key, then registers the analytics plugins. Only after that does it mark the module
 * ready, and getApi refuses to work until that flag is set, so callers must run initialize first.
 */
package com.elrino.removeobject

import android.app.Application
import android.content.Context
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.removeobject.api.VslModuleRemoveObjectApi
import com.elrino.removeobject.api.VslModuleRemoveObjectApiImpl
import com.elrino.removeobject.api.common.VslRemoveObjectCommonApi
import com.elrino.removeobject.api.config.VslRemoveObjectActionConfig
import com.elrino.removeobject.api.config.VslRemoveObjectAdsConfig
import com.elrino.removeobject.api.config.VslRemoveObjectModuleConfig
import com.elrino.removeobject.api.config.VslRemoveObjectUiConfig
import com.elrino.removeobject.di.DIContainer
import com.elrino.removeobject.utils.analytics.RemoveObjectAnalyticsMediator
import com.elrino.removeobject.utils.analytics.plugin.RemoveObjectConsoleAnalyticsPlugin
import com.elrino.removeobject.utils.analytics.plugin.RemoveObjectFirebaseAnalyticsPlugin
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlin.jvm.JvmStatic

object VslModuleRemoveObjectEntry {
    /**
     * Volatile so a thread calling getApi sees the flag written inside the synchronized
     * initialize; it turns true only after every setup step has returned.
     */
    @Volatile
    var isInitialized = false
        private set

    @Volatile
    private var commonApiInstance: VslRemoveObjectCommonApi? = null

    private fun checkInitialized() {
        check(isInitialized) {
            "VslModuleRemoveObjectEntry must be initialized first. Call VslModuleRemoveObjectEntry.initialize(context, config)"
        }
    }

    @JvmStatic
    fun getApi(): VslModuleRemoveObjectApi {
        // Throws IllegalStateException through check when initialize has not completed; otherwise
        // each call returns a fresh wrapper with no fields of its own, since all state lives in
        // DIContainer.
        checkInitialized()
        return VslModuleRemoveObjectApiImpl()
    }

    private fun initAnalytics() {
        // Initialize the analytics mediator with Firebase and console plugins
        RemoveObjectAnalyticsMediator.getInstance().apply {
            addPlugin(RemoveObjectFirebaseAnalyticsPlugin(Firebase.analytics))
            addPlugin(RemoveObjectConsoleAnalyticsPlugin())
        }
    }

    @JvmStatic
    @Synchronized
    fun initialize(
        context: Context,
        actionConfig: VslRemoveObjectActionConfig,
        adsConfig: VslRemoveObjectAdsConfig,
        moduleConfig: VslRemoveObjectModuleConfig,
        uiConfig: VslRemoveObjectUiConfig,
    ) {
        // Repeat calls are ignored, and @Synchronized stops two threads from both passing this
        // check and reaching DIContainer.init twice, which would throw.
        if (isInitialized) return
        // Initialize dependencies
        setupDependencyInjection(context, actionConfig, adsConfig, moduleConfig, uiConfig)
        // Must run after DI setup: it reads the API key through DIContainer.repositoryContainer,
        // whose lazy creation needs the context stored by DIContainer.init.
        setUpModuleAiService(context, moduleConfig)
        initAnalytics()
        isInitialized = true
    }

    private fun setUpModuleAiService(context: Context, moduleConfig: VslRemoveObjectModuleConfig) {
        val apiKey = DIContainer.repositoryContainer.sharedPref.apiKey
        AiServiceConfig.setUpData(moduleConfig.getProjectName(), moduleConfig.getAppId(), apiKey, context.applicationContext as Application, false)
        AiServiceConfig.setupIntegrity(
            1004234323806,
            moduleConfig.getRequestHash(),
            context.applicationContext as Application,
            ""
        )
    }

    private fun setupDependencyInjection(
        context: Context,
        actionConfig: VslRemoveObjectActionConfig,
        adsConfig: VslRemoveObjectAdsConfig,
        moduleConfig: VslRemoveObjectModuleConfig,
        uiConfig: VslRemoveObjectUiConfig
    ) {
        DIContainer.init(
            context = context,
            actionConfig = actionConfig,
            adsConfig = adsConfig,
            moduleConfig = moduleConfig,
            uiConfig = uiConfig
        )
    }
}

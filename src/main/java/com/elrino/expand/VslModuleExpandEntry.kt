/*
 * Provides the one-time setup for the expand module and the gate that hands out its API.
 * initialize() builds the dependency container from the four configs. It then configures the AI
 * service with the project name, app id, stored API key and integrity settings, and registers
 * Firebase and console analytics plugins. Only after those steps does it mark the module ready.
 * getApi() fails before that and returns a new VslModuleExpandApiImpl on each call.
 */
package com.elrino.expand

import android.app.Application
import android.content.Context
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.expand.api.VslModuleExpandApi
import com.elrino.expand.api.VslModuleExpandApiImpl
import com.elrino.expand.api.common.VslExpandCommonApi
import com.elrino.expand.api.config.VslExpandActionConfig
import com.elrino.expand.api.config.VslExpandAdsConfig
import com.elrino.expand.api.config.VslExpandModuleConfig
import com.elrino.expand.api.config.VslExpandUiConfig
import com.elrino.expand.di.DIContainer
import com.elrino.expand.utils.analytics.ExpandAnalyticsMediator
import com.elrino.expand.utils.analytics.plugin.ExpandConsoleAnalyticsPlugin
import com.elrino.expand.utils.analytics.plugin.ExpandFirebaseAnalyticsPlugin
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object VslModuleExpandEntry {
    // Cloud project number passed to the integrity setup
    private const val CLOUD_PROJECT_NUMBER = 0L

    /**
     * This is volatile so getApi on another thread sees the flag once initialize finishes, and the
     * private setter leaves initialize as its only writer.
     */
    @Volatile
    var isInitialized = false
        private set

    @Volatile
    private var commonApiInstance: VslExpandCommonApi? = null


    /**
     * check throws IllegalStateException with the message below while the flag is false.
     */
    private fun checkInitialized() {
        check(isInitialized) {
            "VslModuleExpandEntry must be initialized first. Call VslModuleExpandEntry.initialize(context, config)"
        }
    }

    @JvmStatic
    fun getApi(): VslModuleExpandApi {
        checkInitialized()
        return VslModuleExpandApiImpl()
    }

    private fun initAnalytics() {
        val analyticsMediator = ExpandAnalyticsMediator.getInstance()
        analyticsMediator.addPlugin(ExpandFirebaseAnalyticsPlugin(Firebase.analytics))
        analyticsMediator.addPlugin(ExpandConsoleAnalyticsPlugin())
    }


    /**
     * Synchronized plus the early return make repeated or concurrent calls run setup once. If a
     * step throws, the flag stays false and a later call reruns every step.
     */
    @Synchronized
    @JvmStatic
    fun initialize(
        context: Context,
        actionConfig: VslExpandActionConfig,
        adsConfig: VslExpandAdsConfig,
        moduleConfig: VslExpandModuleConfig,
        uiConfig: VslExpandUiConfig
    ) {
        if (isInitialized) return
        // Runs first because setUpModuleAiService reads sharedPref from
        // DIContainer.repositoryContainer.
        setupDependencyInjection(context, actionConfig, adsConfig, moduleConfig, uiConfig)
        setUpModuleAiService(context,moduleConfig)
        initAnalytics()
        // Set last so getApi keeps failing until every step above has returned.
        isInitialized = true
    }

    private fun setUpModuleAiService(context: Context, moduleConfig: VslExpandModuleConfig) {
        val sharedPref = DIContainer.repositoryContainer.sharedPref
        // Passes the API key stored at this moment; this code does not forward a key saved later.
        AiServiceConfig.setUpData(
            moduleConfig.projectName,
            moduleConfig.appId,
            sharedPref.apiKey,
            context.applicationContext as Application,
            false
        )


        AiServiceConfig.setupIntegrity(
            CLOUD_PROJECT_NUMBER,
            moduleConfig.requestHash,
            context.applicationContext as Application,
            ""
        )
    }
    private fun setupDependencyInjection(
        context: Context,
        actionConfig: VslExpandActionConfig,
        adsConfig: VslExpandAdsConfig,
        moduleConfig: VslExpandModuleConfig,
        uiConfig: VslExpandUiConfig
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

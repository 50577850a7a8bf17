/*
 * Single process-wide entry point for the enhance module. initialize stores the host's configs in
 * DIContainer, then configures AiServiceConfig from the module config and a stored API key, then
 * registers analytics plugins, and only then marks the module ready. The api getter refuses to
 * work until that flag is set, so hosts must call initialize before api. Because initialize is
 * synchronized and returns early once the flag is set, repeated calls do nothing.
 */
package com.elrino.enhance

import android.app.Application
import android.content.Context
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.enhance.api.VslModuleEnhanceApi
import com.elrino.enhance.api.VslModuleEnhanceApiImpl
import com.elrino.enhance.api.common.VslEnhanceCommonApi
import com.elrino.enhance.api.config.VslEnhanceActionConfig
import com.elrino.enhance.api.config.VslEnhanceAdsConfig
import com.elrino.enhance.api.config.VslEnhanceModuleConfig
import com.elrino.enhance.api.config.VslEnhanceUiConfig
import com.elrino.enhance.di.DIContainer
import com.elrino.enhance.utils.analytics.EnhanceAnalyticsMediator
import com.elrino.enhance.utils.analytics.plugin.EnhanceConsoleAnalyticsPlugin
import com.elrino.enhance.utils.analytics.plugin.EnhanceFirebaseAnalyticsPlugin
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object VslModuleEnhanceEntry {

    private var commonApiInstance: VslEnhanceCommonApi? = null

    /**
     * Volatile so that the api getter, which is not synchronized, sees the flag written inside the
     * synchronized initialize on another thread.
     */
    @Volatile
    var isInitialized = false
        private set

    private fun checkInitialized() {
        check(isInitialized) {
            "VslModuleEnhanceEntry must be initialized first. Call VslModuleEnhanceEntry.initialize(context, config)"
        }
    }

    @JvmStatic
    val api: VslModuleEnhanceApi
        get() {
            checkInitialized()
            // A new VslModuleEnhanceApiImpl is returned on each access; the class holds no fields,
            // and its calls reach shared state only through DIContainer.
            return VslModuleEnhanceApiImpl()
        }

    private fun initAnalytics() {
        val firebaseInstance = Firebase.analytics
        EnhanceAnalyticsMediator.getInstance().apply {
            addPlugin(EnhanceFirebaseAnalyticsPlugin(firebaseInstance))
            addPlugin(EnhanceConsoleAnalyticsPlugin())
        }
    }

    @Synchronized
    @JvmStatic
    fun initialize(
        context: Context,
        actionConfig: VslEnhanceActionConfig,
        adsConfig: VslEnhanceAdsConfig,
        moduleConfig: VslEnhanceModuleConfig,
        uiConfig: VslEnhanceUiConfig
    ) {
        if (isInitialized) {
            return
        }

        // 1. Setup Dependency Injection
        setupDependencyInjection(context, actionConfig, adsConfig, moduleConfig, uiConfig)

        // 2. Setup AI Service config data
        setUpModuleAiService(context, moduleConfig)

        // 3. Setup Analytics
        initAnalytics()

        // Set only after all three steps finish; if one throws, the flag stays false and a later
        // call reaches DIContainer.init again, which throws because a context is already stored.
        isInitialized = true
    }

    private fun setUpModuleAiService(
        context: Context,
        moduleConfig: VslEnhanceModuleConfig
    ) {
        // Must run after DI setup, because the repository container is built lazily from
        // DIContainer.appContext, which throws until init has run.
        val sharedPref = DIContainer.getRepositoryContainer().getSharedPref()
        // function 2: setup AI service config data
        AiServiceConfig.setUpData(
            projectName = moduleConfig.getProjectName(),
            applicationId = moduleConfig.getAppId(),
            apiKey = sharedPref.apiKey,
            application = context.applicationContext as Application,
            isDebugMode = false
        )

        AiServiceConfig.setupIntegrity(
            0L,
            moduleConfig.getRequestHash(),
            context.applicationContext as Application,
            ""
        )
    }

    private fun setupDependencyInjection(
        context: Context,
        actionConfig: VslEnhanceActionConfig,
        adsConfig: VslEnhanceAdsConfig,
        moduleConfig: VslEnhanceModuleConfig,
        uiConfig: VslEnhanceUiConfig
    ) {
        DIContainer.init(context, actionConfig, adsConfig, moduleConfig, uiConfig)
    }
}

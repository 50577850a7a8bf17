/*
 * Sets up the SDK from the host app and opens its clothes editor. init must run first. It stores
 * the application, initializes Firebase, builds the VslClothesModule container and calls
 * initConfigs on its remote config. It then configures the AI service using the container's stored
 * API key, builds the UI config and registers analytics plugins. Later calls such as
 * setupRemoteConfig and openSdkClothes read the lateinit fields that init sets.
 */
package com.elrino.vslclothes

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.vslclothes.api.common.VslClothesCommonApi
import com.elrino.vslclothes.config.builder.BaseAppConfig
import com.elrino.vslclothes.config.builder.VslClothesBuilder
import com.elrino.vslclothes.di.IVslClothesModule
import com.elrino.vslclothes.di.VslClothesModule
import com.elrino.vslclothes.model.ServiceConfig
import com.elrino.vslclothes.model.TypeFeatureClothes
import com.elrino.vslclothes.ui.editclothes.VslEditClothesActivity
import com.elrino.vslclothes.util.analytics.AnalyticsMediator
import com.elrino.vslclothes.util.analytics.plugin.ConsoleAnalyticsPlugin
import com.elrino.vslclothes.util.analytics.plugin.FirebaseAnalyticsPlugin
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object VslClothesConfig {
    private var commonApiInstance: VslClothesCommonApi? = null
    /**
     * Created lazily once; the second null check inside the lock stops two threads that both saw
     * null from each making their own instance.
     */
    val commonApi: VslClothesCommonApi
        get() = commonApiInstance ?: synchronized(this) {
            commonApiInstance ?: object : VslClothesCommonApi {
                override fun getSdkVersion() = "1.1.1-alpha02"
            }.also {
                commonApiInstance = it
            }
        }
    /**
     * Both lateinit fields throw if they are read before init assigns them.
     */
    lateinit var application: Application
    lateinit var container: IVslClothesModule

    /**
     * Initializes the SDK.
     * [serviceConfig] is info for calling the api
     * [uiConfig] is the UI config, see [VslClothesManager]
     */
    fun init(
        application: Application,
        serviceConfig: BaseAppConfig,
        uiConfig: VslClothesBuilder
    ) {
        this.application = application
        FirebaseApp.initializeApp(application)
        // The container must exist before setupAiService, which reads its stored API key.
        container = VslClothesModule(application)
        container.remoteConfig.initConfigs()
        setupAiService(application, serviceConfig.serviceConfig)
        VslClothesManager.init(uiConfig)
        initAnalytics()
    }

    private fun initAnalytics() {
        AnalyticsMediator.getInstance().apply {
            // FirebaseAnalytics relies on the FirebaseApp initialized earlier in init.
            addPlugin(FirebaseAnalyticsPlugin(FirebaseAnalytics.getInstance(application)))
            addPlugin(ConsoleAnalyticsPlugin())
        }
    }

    private fun setupAiService(context: Application, config: ServiceConfig) {
        // The non-null assertion on packageName throws if the package name is null.
        AiServiceConfig.setUpData(
            projectName = config.appName,
            applicationId = context.applicationInfo.packageName!!,
            apiKey = container.sharePref.apiKey,
            application = context
        )
        // Debug configs get the dev integrity URL, and all others get the prod one.
        AiServiceConfig.setupIntegrity(
            // Google Cloud project number used by the integrity service
            cloudProjectNumber = 0L,
            requestHash = "Glorci",
            application = context,
            urlIntegrity = if (config.isDebug) "url_integrity_dev" else "url_integrity_prod"
        )
    }

    /**
     * Applies the given Firebase remote config to the SDK config
     */
    fun setupRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        container.remoteConfig.setupRemoteConfig(remoteConfig)
    }

    /**
     * Open screen with type feature clothes
     */
    fun openSdkClothes(activity:Activity, pathImage: String, typeFeatureClothes: TypeFeatureClothes) {
        // The intent is built with the application context but started from the caller's activity;
        // the image path and a type label travel as extras.
        val intent = Intent(application, VslEditClothesActivity::class.java)
        intent.putExtra("path_image_origin", pathImage)
        // Used as an expression, this when must cover every TypeFeatureClothes value, so a new
        // type needs its own label here.
        val typeName = when (typeFeatureClothes) {
            TypeFeatureClothes.HAIR -> "Hair"
            TypeFeatureClothes.OUTFIT -> "Outfit"
        }
        intent.putExtra("type_option", typeName)
        activity.startActivity(intent)
    }
}

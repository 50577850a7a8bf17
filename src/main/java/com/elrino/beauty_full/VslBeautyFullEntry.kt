/*
 * Single entry point for the module. initialize starts Koin with the common and API modules plus
 * modules built from the host config, registers the Firebase and console analytics plugins, and
 * only then sets the flag. Every getter checks that flag first and resolves its API from Koin.
 * Calling a getter before initialize throws IllegalStateException.
 */
package com.elrino.beauty_full

import android.content.Context
import com.elrino.beauty_full.api.VslBeautyFullAllFeatureApi
import com.elrino.beauty_full.api.VslBeautyFullShareApi
import com.elrino.beauty_full.api.common.VslBeautyFullCommonApi
import com.elrino.beauty_full.api.config.VslBeautyFullConfig
import com.elrino.beauty_full.di.apiModule
import com.elrino.beauty_full.di.commonModule
import com.elrino.beauty_full.di.getConfigModule
import com.elrino.beauty_full.di.getViewModelModule
import com.elrino.beauty_full.utils.BeautyFullLogger
import com.elrino.beauty_full.utils.KoinUtils
import com.elrino.beauty_full.utils.analytics.BeautyFullAnalyticsMediator
import com.elrino.beauty_full.utils.analytics.plugin.BeautyFullConsoleAnalyticsPlugin
import com.elrino.beauty_full.utils.analytics.plugin.BeautyFullFirebaseAnalyticsPlugin
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object VslBeautyFullEntry {
    @Volatile
    private var isInitialized = false

    private fun checkInitialized() {
        check(isInitialized) { "Module must be initialized first" }
    }

    @JvmStatic
    fun getAllFeatureApi(): VslBeautyFullAllFeatureApi {
        checkInitialized()
        return KoinUtils.get()
    }

    @JvmStatic
    fun getShareApi(): VslBeautyFullShareApi {
        checkInitialized()
        return KoinUtils.get()
    }

    fun getCommonApi(): VslBeautyFullCommonApi {
        checkInitialized()
        return KoinUtils.get()
    }

    private fun initAnalytics() {
        BeautyFullAnalyticsMediator.getInstance().apply {
            addPlugin(BeautyFullFirebaseAnalyticsPlugin(Firebase.analytics))
            addPlugin(BeautyFullConsoleAnalyticsPlugin())

        }
    }

    @Synchronized
    @JvmStatic
    fun initialize(context: Context, config: VslBeautyFullConfig) {
        // Repeat calls return early, so a config passed in a later call is ignored.
        if (isInitialized) {
            return
        }
        BeautyFullLogger.i("VslBeautyFullEntry", "initialize version 1.0.0-alpha01")
        KoinUtils.startKoinIfNeeded(
            application = context,
            modules = listOf(
                commonModule,
                apiModule,
                getConfigModule(config),
                getViewModelModule(),
            )
        )
        initAnalytics()
        // The flag is set last, so getters work only after Koin and analytics are set up. If
        // startKoinIfNeeded throws, the flag stays false.
        isInitialized = true
    }
}

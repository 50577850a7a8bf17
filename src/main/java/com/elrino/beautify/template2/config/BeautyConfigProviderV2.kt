/*
 * Base class that subclasses fill in by supplying three builder hooks: ads, callbacks and UI.
 * createSpecificModuleConfig runs each hook on a fresh builder, builds the result and packs
 * everything into a BeautyModuleConfigV2. The system config is wrapped in a lambda, so language,
 * emailReport, nameStyle and packageNameProvider are read each time the module invokes it, not
 * when the config is built.
 */
package com.elrino.beautify.template2.config

import android.app.Application
import com.elrino.beautify.core.config.BaseConfigProvider
import com.elrino.beautify.core.config.module.callback.buider.BeautyCallbacksBuilder
import com.elrino.beautify.template2.config.module.BeautyModuleConfigV2
import com.elrino.beautify.template2.config.module.ads.builder.AdsBuilderV2
import com.elrino.beautify.template2.config.module.callback.BeautifyCallbackV2
import com.elrino.beautify.template2.config.module.callback.builder.BeautyCallbacksBuilderV2
import com.elrino.beautify.template2.config.module.ui.TorviNorConfigV2
import com.elrino.beautify.template2.config.module.ui.builder.TorviNorConfigBuilderV2

/**
 * application is passed to the UI builder and is also read by BeautyApiV2 for Koin and core
 * initialization.
 */
abstract class BeautyConfigProviderV2(val application: Application) : BaseConfigProvider() {
    override fun createSpecificModuleConfig(): BeautyModuleConfigV2 {
        val uiConfig = buildUIConfig()
        // System config is resolved lazily by the module
        val systemConfig = {
            com.elrino.beautify.core.config.module.SystemConfig(language, emailReport, nameStyle, packageNameProvider)
        }
        val callback = buildCallbacks()
        val adsBuilder = AdsBuilderV2()
        // The hook's return value is discarded and build() is called on the same builder, so the
        // hook must change that builder in place.
        adsBuilder.configureAds()
        val ads = adsBuilder.build()
        return BeautyModuleConfigV2(uiConfig, systemConfig, callback, ads)
    }

    override fun buildCallbacks(): BeautifyCallbackV2 {
        val builder = BeautyCallbacksBuilderV2()
        // As with ads, only changes made to this builder count; whatever configureCallbacks
        // returns is ignored.
        builder.configureCallbacks()
        return builder.build()
    }

    override fun buildUIConfig(): TorviNorConfigV2 {
        val builder = TorviNorConfigBuilderV2(application)
        // The builder receives application before the hook runs.
        builder.configureUIConfig()
        return builder.build()
    }

    abstract fun AdsBuilderV2.configureAds(): AdsBuilderV2
    abstract fun BeautyCallbacksBuilderV2.configureCallbacks(): BeautyCallbacksBuilder
    abstract fun TorviNorConfigBuilderV2.configureUIConfig(): TorviNorConfigBuilderV2
}

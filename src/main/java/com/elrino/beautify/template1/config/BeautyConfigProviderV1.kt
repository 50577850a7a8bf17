/*
 * Turns subclass-supplied builder hooks into this template's module configuration. Each build
 * method creates a fresh builder, runs the matching extension hook on it, then builds it.
 * createSpecificModuleConfig assembles those results into a BeautyModuleConfigV1.
 */
package com.elrino.beautify.template1.config

import android.app.Application
import com.elrino.beautify.core.config.BaseConfigProvider
import com.elrino.beautify.core.config.module.ads.AdsConfig
import com.elrino.beautify.core.config.module.ads.builder.AdsBuilder
import com.elrino.beautify.core.config.module.callback.BaseCallbacks
import com.elrino.beautify.core.config.module.callback.buider.BeautyCallbacksBuilder
import com.elrino.beautify.template1.config.module.BeautyModuleConfigV1
import com.elrino.beautify.template1.config.module.ui.TorviNorConfigV1
import com.elrino.beautify.template1.config.module.ui.builder.TorviNorConfigBuilderV1

abstract class BeautyConfigProviderV1(
    val application: Application
) : BaseConfigProvider() {

    abstract fun TorviNorConfigBuilderV1.configureUIConfig(): TorviNorConfigBuilderV1

    abstract fun BeautyCallbacksBuilder.configureCallbacks(): BeautyCallbacksBuilder

    abstract fun AdsBuilder.configureAds(): AdsBuilder

    override fun buildCallbacks(): BaseCallbacks {
        val builder = BeautyCallbacksBuilder()
        // The hook's return value is discarded and build() runs on the builder created above, so
        // the hook has to configure that receiver.
        builder.configureCallbacks()
        return builder.build()
    }

    override fun buildUIConfig(): TorviNorConfigV1 {
        val builder = TorviNorConfigBuilderV1(application)
        builder.configureUIConfig()
        return builder.build()
    }

    override fun createSpecificModuleConfig(): BeautyModuleConfigV1 {
        // The system config is wrapped in a lambda, so language, emailReport, nameStyle and
        // packageNameProvider are read each time it is invoked, not when this config is made.
        return BeautyModuleConfigV1(
            uiConfig = buildUIConfig(),
            getSystemConfig = {
                com.elrino.beautify.core.config.module.SystemConfig(language, emailReport, nameStyle, packageNameProvider)
            },
            callbacks = buildCallbacks(),
            adsConfig = AdsConfig()
        )
    }
}

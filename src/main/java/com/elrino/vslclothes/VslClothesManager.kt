/*
 * Holds the UI config built from the builder passed to init. Reading config before init throws
 * IllegalStateException, and calling init again replaces the config.
 */
package com.elrino.vslclothes

import com.elrino.vslclothes.config.builder.VslClothesBuilder
import com.elrino.vslclothes.config.modelconfig.VslClothesConfigModel

internal object VslClothesManager {

    lateinit var configClothes: VslClothesConfigModel
        private set

    val config: VslClothesConfigModel get() {
        if (!::configClothes.isInitialized) {
            error("Please call VslClothesConfig.init() before getConfig()!")
        }
        return configClothes
    }

    fun init(builder: VslClothesBuilder) {
        configClothes = builder.build()
    }
}

/*
 * Hands the enhance module its app-side callbacks in a single call: new action, ads, module and UI
 * config objects are built and passed, with the context, to VslModuleEnhanceEntry.initialize.
 */
package com.elrino.perfectme.utils.setupenhance

import android.content.Context
import com.elrino.enhance.VslModuleEnhanceEntry
import com.elrino.perfectme.utils.setupenhance.config.EnhanceActionConfig
import com.elrino.perfectme.utils.setupenhance.config.EnhanceAdsConfig
import com.elrino.perfectme.utils.setupenhance.config.EnhanceModuleConfig
import com.elrino.perfectme.utils.setupenhance.config.EnhanceUiConfig

class SetupEnhance {
    fun init(context: Context) {
        VslModuleEnhanceEntry.initialize(
            context = context,
            actionConfig = EnhanceActionConfig(),
            adsConfig = EnhanceAdsConfig(),
            moduleConfig = EnhanceModuleConfig(),
            uiConfig = EnhanceUiConfig()
        )
    }
}

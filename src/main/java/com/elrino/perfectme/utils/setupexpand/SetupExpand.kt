/*
 * Registers the expand module the same way the enhance setup does: new action, ads, module and UI
 * config objects are passed, with the context, to VslModuleExpandEntry.initialize in a single
 * call.
 */
package com.elrino.perfectme.utils.setupexpand

import android.content.Context
import com.elrino.expand.VslModuleExpandEntry
import com.elrino.perfectme.utils.setupexpand.config.ExpandActionConfig
import com.elrino.perfectme.utils.setupexpand.config.ExpandAdsConfig
import com.elrino.perfectme.utils.setupexpand.config.ExpandModuleConfig
import com.elrino.perfectme.utils.setupexpand.config.ExpandUiConfig

class SetupExpand {
    fun init(context: Context) {
        VslModuleExpandEntry.initialize(
            context=context,
            actionConfig = ExpandActionConfig(),
            adsConfig = ExpandAdsConfig(),
            moduleConfig = ExpandModuleConfig(),
            uiConfig = ExpandUiConfig()
        )
    }
}

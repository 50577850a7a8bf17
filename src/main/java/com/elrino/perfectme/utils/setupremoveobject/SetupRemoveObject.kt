/*
 * Passes the remove-object module its four host configuration objects in a single initialize call
 * on VslModuleRemoveObjectEntry.
 */
package com.elrino.perfectme.utils.setupremoveobject

import android.content.Context
import com.elrino.perfectme.utils.setupremoveobject.config.RemoveObjectActionConfig
import com.elrino.perfectme.utils.setupremoveobject.config.RemoveObjectAdsConfig
import com.elrino.perfectme.utils.setupremoveobject.config.RemoveObjectModuleConfig
import com.elrino.perfectme.utils.setupremoveobject.config.RemoveObjectUiConfig
import com.elrino.removeobject.VslModuleRemoveObjectEntry

class SetupRemoveObject {
    /**
     * Each call creates new config instances, and RemoveObjectAdsConfig resolves its Koin
     * dependencies when it is constructed, so Koin must already be started before this runs.
     */
    fun init(context: Context) {
        VslModuleRemoveObjectEntry.initialize(
            context,
            RemoveObjectActionConfig(),
            RemoveObjectAdsConfig(),
            RemoveObjectModuleConfig(),
            RemoveObjectUiConfig(),
        )
    }
}

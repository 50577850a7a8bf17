/*
 * Passes the module the service-error dialog count stored in SharedPref, looked up through Koin on
 * every call.
 */
package com.elrino.perfectme.utils.setupremoveobject.config

import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.removeobject.api.config.VslRemoveObjectUiConfig
import org.koin.mp.KoinPlatform

class RemoveObjectUiConfig : VslRemoveObjectUiConfig {
    override fun getNumberShowDialogServiceError(): Int {
        return KoinPlatform.getKoin().get<SharedPref>().getNumberShowDialogServiceError()
    }
}

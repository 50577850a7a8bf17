/*
 * Tells the enhance module how many times to show the service-error dialog, reading the count from
 * SharedPref on every call.
 */
package com.elrino.perfectme.utils.setupenhance.config

import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.enhance.api.config.VslEnhanceUiConfig
import org.koin.mp.KoinPlatform

class EnhanceUiConfig : VslEnhanceUiConfig {
    override fun getNumberShowDialogServiceError(): Int {
        return KoinPlatform.getKoin().get<SharedPref>().getNumberShowDialogServiceError()
    }
}

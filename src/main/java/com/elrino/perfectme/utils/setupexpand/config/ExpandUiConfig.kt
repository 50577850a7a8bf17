/*
 * Gives the expand UI the service-error dialog count, read from SharedPref through Koin on every
 * access.
 */
package com.elrino.perfectme.utils.setupexpand.config

import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.expand.api.config.VslExpandUiConfig
import org.koin.mp.KoinPlatform

class ExpandUiConfig : VslExpandUiConfig {
    override val numberShowDialogServiceError: Int
        get() = KoinPlatform.getKoin().get<SharedPref>().getNumberShowDialogServiceError()
}

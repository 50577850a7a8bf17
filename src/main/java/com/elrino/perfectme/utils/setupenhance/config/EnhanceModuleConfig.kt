/*
 * Gives the enhance module fixed identity values for this app, such as its ids, report address and
 * FileProvider authority, all returned as constants. Only the language is looked up on each call,
 * from SharedPref through Koin, so a newly saved language is seen on the next call.
 */
package com.elrino.perfectme.utils.setupenhance.config

import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.enhance.api.config.VslEnhanceModuleConfig
import com.elrino.perfectme.R
import org.koin.mp.KoinPlatform

class EnhanceModuleConfig : VslEnhanceModuleConfig {
    override fun getProjectName(): String {
        return "APP_PERFECTME_ANDROID"
    }

    override fun getRequestHash(): String {
        return "PerfectMe"
    }

    override fun getNameStyle(): String {
        return "PerfectMe - Enhance"
    }

    override fun getEmailReport(): String {
        return "report@mail.example"
    }

    override fun getAppId(): String {
        return "aiphotoeditor.aiphotoenhancer.aiphotofilter.photoediting"
    }

    override fun getAppName(): Int {
        return R.string.app_name
    }

    override fun getPackageNameProvider(): String {
        return "aiphotoeditor.aiphotoenhancer.aiphotofilter.photoediting.fileprovider"
    }

    override fun getLanguage(): String {
        return KoinPlatform.getKoin().get<SharedPref>().getLanguage()
    }
}

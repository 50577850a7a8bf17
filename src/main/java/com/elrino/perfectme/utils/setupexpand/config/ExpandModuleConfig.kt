/*
 * Supplies the expand module with fixed app identity strings and the app name resource, all as
 * getters. language is read from SharedPref through Koin on every access, so a changed language
 * setting is picked up on the next read.
 */
package com.elrino.perfectme.utils.setupexpand.config

import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.expand.api.config.VslExpandModuleConfig
import com.elrino.perfectme.R
import org.koin.mp.KoinPlatform

class ExpandModuleConfig : VslExpandModuleConfig {
    override val appId: String
        get() = "aiphotoeditor.aiphotoenhancer.aiphotofilter.photoediting"

    override val appName: Int
        get() = R.string.app_name

    override val projectName: String
        get() = "APP_PERFECTME_ANDROID"

    override val requestHash: String
        get() = "PerfectMe"

    override val language: String
        get() = KoinPlatform.getKoin().get<SharedPref>().getLanguage()

    override val nameStyle: String
        get() = "PerfectMe - Expand"

    override val emailReport: String
        get() = "support@vendor.example"

    override val packageNameProvider: String
        get() = "aiphotoeditor.aiphotoenhancer.aiphotofilter.photoediting.fileprovider"
}

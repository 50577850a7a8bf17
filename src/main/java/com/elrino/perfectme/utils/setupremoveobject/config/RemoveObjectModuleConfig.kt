/*
 * Gives the remove-object module fixed identity values: app id, report address, project name, app
 * name resource, request hash, file-provider authority and style name. Only the language code is
 * read at call time, from SharedPref through Koin. It therefore follows the user's current
 * language setting.
 */
package com.elrino.perfectme.utils.setupremoveobject.config

import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.perfectme.R
import com.elrino.removeobject.api.config.VslRemoveObjectModuleConfig
import org.koin.mp.KoinPlatform

class RemoveObjectModuleConfig : VslRemoveObjectModuleConfig {
    override fun getAppId(): String {
        return "aiphotoeditor.aiphotoenhancer.aiphotofilter.photoediting"
    }

    override fun getEmailReport(): String {
        return "report@example.com"
    }

    override fun getProjectName(): String {
        return "APP_PERFECTME_ANDROID"
    }

    override fun getAppName(): Int {
        return R.string.app_name
    }

    override fun getRequestHash(): String {
        return "PerfectMe"
    }

    override fun getPackageNameProvider(): String {
        return "aiphotoeditor.aiphotoenhancer.aiphotofilter.photoediting.fileprovider"
    }

    override fun getLanguageCode(): String {
        return KoinPlatform.getKoin().get<SharedPref>().getLanguage()
    }

    override fun getNameStyle(): String {
        return "PerfectMe - Remove Object"
    }
}

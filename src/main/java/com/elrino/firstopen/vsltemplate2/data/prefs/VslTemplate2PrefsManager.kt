package com.elrino.firstopen.vsltemplate2.data.prefs

import android.app.Application
import com.elrino.firstopen.vsltemplate2.data.remoteconfig.vslTemplate2RemoteConfig
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager

/**
 * Reached through instance or getInstance; install must give it its prefs file.
 */
class VslTemplate2PrefsManager : VslCorePrefsManager() {

    /** LFO shows until it is completed, or again while onboarding may show and the LFO criteria are not passed. */
    fun canShowLFO(): Boolean =
        !isCompletedLFO || (canShowOnboarding && !vslTemplate2RemoteConfig.passLFOCriteria)

    fun install(application: Application) {
        // Each template has its own prefs file name.
        super.install(application, "vsl_template2_prefs")
    }

    /** Language and onboarding both done: the splash goes straight to the app. */
    internal val isCompletedTutorialFlow: Boolean
        get() = isCompletedLFO && !canShowOnboarding

    companion object {
        @Volatile
        private var INSTANCE: VslTemplate2PrefsManager? = null

        /**
         * Named instance on the JVM so this getter does not clash with getInstance().
         */
        @get:JvmName("instance")
        val instance: VslTemplate2PrefsManager
            get() = getInstance()

        fun getInstance(): VslTemplate2PrefsManager =
            INSTANCE ?: synchronized(this) { INSTANCE ?: VslTemplate2PrefsManager().also { INSTANCE = it } }
    }
}

/*
 * Keeps this template's preferences in a single lazily created, process-wide instance backed by
 * the "vsl_template3_prefs" file, and derives from the stored flags plus a remote setting whether
 * the language step or tutorial flow still applies.
 */
package com.elrino.firstopen.vsltemplate3.data.prefs

import android.app.Application
import com.elrino.firstopen.vsltemplate3.data.remoteconfig.vslTemplate3RemoteConfig
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager

class VslTemplate3PrefsManager : VslCorePrefsManager() {

    /**
     * True while the language step is unfinished, or when onboarding may still show and the remote
     * pass flag is false.
     */
    fun canShowLFO(): Boolean =
        !this.isCompletedLFO || (canShowOnboarding && !vslTemplate3RemoteConfig.passLFOCriteria)

    fun install(application: Application) {
        super.install(application, "vsl_template3_prefs")
    }

    internal val isCompletedTutorialFlow: Boolean
        get() = isCompletedLFO && !canShowOnboarding

    companion object {
        @Volatile
        private var instance: VslTemplate3PrefsManager? = null

        fun getInstance(): VslTemplate3PrefsManager {
            // Double-checked locking, where the volatile field lets later calls skip the lock once
            // the instance exists.
            return instance ?: synchronized(this) {
                instance ?: VslTemplate3PrefsManager().also {
                    instance = it
                }
            }
        }
    }
}

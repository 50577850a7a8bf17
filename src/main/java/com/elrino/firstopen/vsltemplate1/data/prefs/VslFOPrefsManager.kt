/*
 * Holds first-open preferences in a store named vsl_fo_prefs through VslCorePrefsManager and
 * shares one instance.
 */
package com.elrino.firstopen.vsltemplate1.data.prefs

import android.app.Application
import com.elrino.firstopen.vsltemplate1.data.remoteconfig.vslRemoteFirstOpen
import com.elrino.firstopen.vsltemplatecore.VslCorePrefsManager

class VslFOPrefsManager : VslCorePrefsManager() {
    /**
     * LFO shows until it is completed. After that it shows only while onboarding can show and
     * passLFOCriteria is off.
     */
    fun canShowLFO(): Boolean {
        return isCompletedLFO().not()
                || (canShowOnboarding && vslRemoteFirstOpen.passLFOCriteria.not())
    }

    fun install(
        application: Application,
    ) {
        super.install(application, "vsl_fo_prefs")
    }

    companion object {
        @Volatile
        private var INSTANCE: VslFOPrefsManager? = null
        /**
         * The volatile field and the second check inside synchronized keep concurrent first calls
         * to one instance.
         */
        fun getInstance(): VslFOPrefsManager {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = VslFOPrefsManager()
                    }
                }
            }
            return INSTANCE!!
        }
    }

}

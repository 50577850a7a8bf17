/*
 * Connects the billing module to the app. init records the terms and policy links in BillingConfig
 * and sets up the Remote Config store, the prefs and the default configs. syncRemoteConfig copies
 * fetched values into that store, and setBillingListener installs or clears the status callback.
 */
package com.elrino.billing.config

import android.app.Application
import app.callback2.StatusCallback
import app.prefs.PrefsHolder
import billing.BillingConfig
import com.elrino.billing.data.remoteconfig.vslBillingRemoteConfig
import com.elrino.billing.utils.VslDefaultStyleConfig
import com.elrino.billing.utils.VslDefaultSystemConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Entry points of the billing module: set-up, Remote Config sync and the paywall's status listener. */
object VslBillingSDK {
    fun init(application: Application, policyUrl: String, termsUrl: String) {
        // The terms URL becomes primaryLink and the policy URL secondaryLink, the reverse of the
        // parameter order.
        BillingConfig.primaryLink = termsUrl
        BillingConfig.secondaryLink = policyUrl
        // Before this runs, the store has no prefs, so syncRemoteConfig silently does nothing.
        vslBillingRemoteConfig.init(application)
        PrefsHolder.getInstance().init(application)
        VslDefaultStyleConfig.initDefaultConfig(application)
        VslDefaultSystemConfig.initDefaultConfig(application)
    }

    fun syncRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        vslBillingRemoteConfig.sync(remoteConfig)
    }

    fun setBillingListener(listener: StatusCallback?) {
        BillingConfig.statusCallback = listener
    }
}

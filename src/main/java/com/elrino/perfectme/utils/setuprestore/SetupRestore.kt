/*
 * Connects the restore module to the host app. init registers this object with the module's entry
 * point. After that, the module calls back in two cases. It reports each generate result to the
 * app's analytics under the restore feature name. It also opens the billing screen when the user
 * taps premium.
 */
package com.elrino.perfectme.utils.setuprestore

import android.app.Activity
import android.content.Context
import app.upload.RestoreActionConfig
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.perfectme.utils.analytics.Analytics
import com.elrino.perfectme.utils.analytics.EventTimeTracker
import com.elrino.restore.VslModuleRestoreEntry

/**
 * Hands the restore module its host callbacks: the generate result goes to the app's analytics like
 * the other tools', and the premium button opens the paywall.
 */
class SetupRestore : RestoreActionConfig {
    fun init(context: Context) {
        VslModuleRestoreEntry.initialize(context, this)
    }

    override fun logGenerateResult(status: String, timeToAction: Long, failReason: String) {
        // time_to_action is the value the module passes in. time_to_solution is read from the
        // shared event time tracker, under the same event name as the one tracked here.
        Analytics.track(
            "generate_result",
            "feature_name" to "restore",
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to timeToAction,
            "time_to_solution" to EventTimeTracker.getInstance().calculateEventDurationInMillis("generate_result"),
        )
    }

    override fun onPremiumClick(activity: Activity) = VslBillingActivity.start(activity, "restore")
}

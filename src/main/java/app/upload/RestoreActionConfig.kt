/*
 * Callbacks the restore screens call on the host app: one reports a generation outcome, the other
 * opens the premium screen.
 */
package app.upload

import android.app.Activity

/** Host callbacks of the restore module: result logging and the premium screen. */
interface RestoreActionConfig {
    fun logGenerateResult(status: String, timeToAction: Long, failReason: String)

    fun onPremiumClick(activity: Activity)
}

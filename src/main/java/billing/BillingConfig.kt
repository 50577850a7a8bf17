package billing

import app.callback2.StatusCallback
import billing.purchase.BillingLog

/** Shared state of the paywall and tools screens: links, listeners and the screens' close hooks. */
object BillingConfig {
    /** Terms of service (paywall action 3) and privacy policy (action 4). */
    @JvmField
    var primaryLink: String = ""
    @JvmField
    var secondaryLink: String = ""

    /** Told when the user closes the paywall (onFinished) or continues with an ad (onStarted). */
    @JvmField
    var statusCallback: StatusCallback? = null

    /** Set by the screen shown under the billing flow, to close it. */
    @JvmField
    var callback: (() -> Unit)? = null
    @JvmField
    var eventListener: (() -> Unit)? = null

    @JvmStatic
    fun isSubscribedUser(): Boolean = BillingLog.isPurchased()
}

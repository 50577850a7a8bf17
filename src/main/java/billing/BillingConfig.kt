package billing

import app.callback2.StatusCallback
import billing.purchase.BillingLog
import com.elrino.billing.R
import com.elrino.billing.model.style.VslFontStyle
import com.elrino.billing.model.style.VslToolsStyleConfig

/** Shared state of the paywall and tools screens: links, listeners and the screens' close hooks. */
object BillingConfig {
    /** Terms of service (paywall action 3) and privacy policy (action 4). */
    @JvmField
    var primaryLink: String = ""
    /**
     * Opened by settings row 3; when empty, that row does nothing.
     */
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

    /** Colours and icons of the tools screen (its fonts are not bundled; the screen uses the paywall's). */
    @JvmField
    var uiConfig = VslToolsStyleConfig(
        VslFontStyle(0, 0, 0, 0),
        0xFF111111.toInt(), 0xFF6B6B6B.toInt(), 0xFFFFFFFF.toInt(), 0xCC7B61FF.toInt(), 0xCC4568DC.toInt(),
        R.drawable.vsl_tools_ic_premium, R.drawable.vsl_tools_ic_setting,
    )

    /** Told which tool was picked on the tools screen: (isFeature, direction). */
    @JvmField
    var toolClickListener: ((Boolean, String) -> Unit)? = null
    @JvmField
    var settingClickListener: (() -> Unit)? = null

    /**
     * Reads BillingLog on each call; nothing is cached here.
     */
    @JvmStatic
    fun isSubscribedUser(): Boolean = BillingLog.isPurchased()
}

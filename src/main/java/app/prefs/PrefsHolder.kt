package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** Billing counters kept across starts (prefs "vsl_billing_prefs"); set up by VslBillingSDK.init. */
class PrefsHolder private constructor() {
    /**
     * Null until init: reads give 0 and writes are dropped.
     */
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("vsl_billing_prefs", Context.MODE_PRIVATE)
    }

    /** How many times the paywall has been opened. */
    var countViewBilling: Int
        get() = prefs?.getInt("count_view_billing", 0) ?: 0
        set(value) { prefs?.edit()?.putInt("count_view_billing", value)?.apply() }

    companion object {
        /**
         * One instance per process, created on first getInstance.
         */
        private val holder by lazy { PrefsHolder() }

        @JvmStatic
        fun getInstance(): PrefsHolder = holder
    }
}

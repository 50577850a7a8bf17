package com.elrino.billing.data.remoteconfig

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Billing's copy of its Remote Config values, kept in prefs "vsl_billing_remote_config" so they are
 * there on the next start before a fetch. An empty remote value leaves the saved one as it was.
 */
class VslBillingRemoteConfig {
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("vsl_billing_remote_config", Context.MODE_PRIVATE)
    }

    fun sync(remoteConfig: FirebaseRemoteConfig) {
        // Before init there are no prefs, so the fetched values are not saved.
        val editor = prefs?.edit() ?: return
        for (key in KEYS) {
            val value = remoteConfig.getString(key)
            // getString gives "" for a key Remote Config does not know. Such a key keeps its saved
            // value, so a saved value can never be cleared back to empty this way.
            if (value.isNotEmpty()) editor.putString(key, value)
        }
        // apply writes to disk in the background, but the getters below see the new values at
        // once.
        editor.apply()
    }

    private fun read(key: String, default: String) = prefs?.getString(key, default) ?: default

    val payWallConfig: String get() = read(KEY_PAY_WALL_CONFIG, "")
    val payWallDesignSystem: String get() = read(KEY_PAY_WALL_DESIGN_SYSTEM, "")
    /** Comma-separated places where the paywall is shown on its own (inter_lfo, after_inter_old, after_onboarding). */
    val payWallPlacement: String get() = read(KEY_PAY_WALL_PLACEMENT, "")
    val toolsConfig: String get() = read(KEY_TOOLS_CONFIG, "")
    /**
     * Defaults to "true" until a value has been synced. toBoolean is true only for "true" in any
     * case, so any other remote text turns premium off.
     */
    val isEnablePremium: Boolean get() = read(KEY_ENABLE_PREMIUM, "true").toBoolean()

    companion object {
        const val KEY_PAY_WALL_CONFIG = "vsl_pay_wall_config"
        const val KEY_PAY_WALL_DESIGN_SYSTEM = "vsl_pay_wall_design_system"
        const val KEY_PAY_WALL_PLACEMENT = "vsl_pay_wall_placement"
        const val KEY_TOOLS_CONFIG = "vsl_tools_config"
        const val KEY_ENABLE_PREMIUM = "vsl_enable_premium"
        private val KEYS = listOf(
            KEY_PAY_WALL_CONFIG, KEY_PAY_WALL_DESIGN_SYSTEM, KEY_PAY_WALL_PLACEMENT, KEY_TOOLS_CONFIG, KEY_ENABLE_PREMIUM
        )
    }
}

/**
 * The one shared instance: VslBillingSDK fills it, and the utils and the tools screen read it.
 */
val vslBillingRemoteConfig = VslBillingRemoteConfig()

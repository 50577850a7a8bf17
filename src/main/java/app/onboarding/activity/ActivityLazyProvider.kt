/*
 * Supplies, on demand, one of two values for the onboarding activity, chosen by kind: 0 gives the
 * layout id to inflate, and any other kind gives an N_2 built from whether the native ad area
 * should be hidden.
 */
package app.onboarding.activity

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.N_2
import app.ads.preload.AdPreloader
import app.config.ConfigDefaults
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate4.onboarding.ob5.VslTemplate4Onboarding5Activity

class ActivityLazyProvider(
    val activity: VslTemplate4Onboarding5Activity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            // Falls back to activity_onboarding_5 when the intent carries no ARG_LAYOUT_ID extra.
            0 -> { return activity.intent.getIntExtra("ARG_LAYOUT_ID", R.layout.activity_onboarding_5) }
            else -> {
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val ni = cm.activeNetworkInfo
                // Counts as offline only when there is no connected network and no preloaded
                // full-screen ad, so a preloaded ad keeps this false even with no network.
                val offline = (ni == null || !ni.isConnected) && !AdPreloader.hasPreloadedFullScreenAd()
                val f = ConfigDefaults.defaultKey
                // True only when all four native slots are disabled.
                val hidden = !f.isFirstNativeEnabled() && !f.isSecondNativeEnabled() && !f.isThirdNativeEnabled() && !f.isFourthNativeEnabled()
                return N_2(hidden || offline)
            }
        }
    }
}

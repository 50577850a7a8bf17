/*
 * Handles a click on the settings screen by type. Type 0 opens the billing screen tagged with
 * source "setting", type 1 opens the AppLovin mediation debugger, and any other value acts as a
 * back press.
 */
package app.setting

import com.ads.control.ads.ElrinoAd
import android.content.Intent
import android.view.View
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.perfectme.ui.screen.setting.SettingActivity
import com.applovin.sdk.AppLovinSdk

class SettingClickListener(val activity: SettingActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val intent = Intent(activity, VslBillingActivity::class.java)
                intent.putExtra("source", "setting")
                activity.startActivity(intent)
            }

            1 -> {
                // The debugger is shown only after the ad networks report initialized; otherwise
                // the click does nothing.
                if (ElrinoAd.getInstance().networksInitialized.get()) {
                    AppLovinSdk.getInstance(activity).showMediationDebugger()
                }
            }

            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}

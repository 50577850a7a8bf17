/*
 * Receives AppsFlyer attribution callbacks, logs them, and forwards install data to analytics
 * through PayWallUtils.logAnalyticsEvent. On conversion success, a first launch copies every
 * conversion entry into a bundle as a string, sends it as tracking_install_af, and then logs
 * whether the install was organic. Any exception in that block is sent as tracking_install_fail
 * instead. A second first-launch check then sends the AppsFlyer UID as appsflyer_uid. The other
 * callbacks only write to the log.
 */
package appsflyer

import android.util.Log
import bundle.BundleFactory
import com.elrino.perfectme.App
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import paywall.helpers.PayWallUtils

class AppsFlyerListener(val app: App) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionData: MutableMap<String?, Any?>?) {
        Log.d(TAG_APP, "init  appsflyer: " + "onConversionDataSuccess")
        try {
            val bundle = BundleFactory.newBundle()
            // This is a hard cast, so a missing flag or a non-Boolean value throws here, and
            // control goes to the catch, which sends tracking_install_fail.
            val firstOpen =
                (conversionData?.get("is_first_launch")) as Boolean
            Log.d(
                TAG_REFERRER, "registerInstallByAppsFly firstOpen: $firstOpen"
            )

            //new install
            if (firstOpen) {
                conversionData?.let { data ->
                    data.forEach {
                        Log.i(TAG_REFERRER, "${it.key}: ${it.value}")
                        // A null value is stored as the string "null", because toString on a
                        // nullable value gives that text.
                        bundle.putString(it.key, it.value.toString())
                    }
                }
                PayWallUtils.logAnalyticsEvent(bundle, "tracking_install_af")
                // Only the exact string Non-organic counts as non-organic; any other value or a
                // missing status falls through to the organic log.
                if (((conversionData!!["af_status"]) as? String) == "Non-organic") {
                    val mediaSource = conversionData["media_source"] as? String
                    val campaign = conversionData["campaign"] as? String

                    Log.d(
                        TAG_REFERRER,
                        "Non-organic install: media source = " + mediaSource + ", campaign = " + campaign
                    )
                } else {
                    Log.d(TAG_REFERRER, "Organic install")
                }
            }
        } catch (e: Exception) {
            val bundle = BundleFactory.newBundle()
            bundle.putString("error", e.message)
            PayWallUtils.logAnalyticsEvent(bundle, "tracking_install_fail")
            e.printStackTrace()
        }
        // Outside the try, so a missing or non-Boolean flag here is treated as not a first
        // launch.
        val firstOpen = (conversionData?.get("is_first_launch")) as? Boolean ?: false
        Log.d(TAG_APP, "registerInstallByAppsFly firstOpen: $firstOpen")
        // This runs even when the try block failed after its flag read, so a true Boolean flag
        // still gets the UID sent.
        if (firstOpen) {
            val afUid = AppsFlyerLib.getInstance().getAppsFlyerUID(app)
            Log.d(TAG_APP, "appsFlyerId: $afUid")
            val bundle = BundleFactory.newBundle()
            bundle.putString("value", afUid)
            PayWallUtils.logAnalyticsEvent(bundle, "appsflyer_uid")
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        Log.d(TAG_APP, "init  appsflyer: " + "onConversionDataFail: $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String?, Any?>?) {
        Log.d(TAG_APP, "init  appsflyer: " + "onAppOpenAttribution")
        // Only logs each key and value; nothing is sent to analytics here.
        attributionData?.keys?.forEach {
            Log.i(TAG_APP, "${it}: ${attributionData[it]}")
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
        Log.d(TAG_APP, "init  appsflyer: " + "onAttributionFailure:" + errorMessage)
    }

    companion object {
        private const val TAG_APP = "BrandAppsflyer"
        private const val TAG_REFERRER = "BrandReferrer"
    }
}

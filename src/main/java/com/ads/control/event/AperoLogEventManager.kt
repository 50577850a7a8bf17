/*
 * Turns ad revenue, click and request callbacks into Firebase Analytics events, all sent through
 * FirebaseAnalyticsUtil.logEvent. The two paid-impression overloads start from the same unit,
 * format and network bundle. Each adds its value fields, logs the bundle under two event names,
 * then passes the revenue in currency units to logRevenue. logRevenue keeps a running total and a
 * 0.01 bucket in the preferences from SharePreferenceUtils.prefs, so both counters carry over
 * between calls. Request and click events send only the shared bundle or the unit id.
 */
package com.ads.control.event

import android.content.Context
import android.os.Bundle
import com.ads.control.funtion.AdType
import com.ads.control.util.SharePreferenceUtils
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

/** Ad revenue (per impression and running totals), click and request events of the ad layer, sent to Firebase Analytics. */
object AperoLogEventManager {
    /**
     * ad_format is the enum constant name, such as BANNER; a null unit id or network is stored as
     * a null string.
     */
    private fun bundle(adUnitId: String?, adType: AdType, network: String?) = Bundle().apply {
        putString("ad_unit_id", adUnitId)
        putString("ad_format", adType.name)
        putString("ad_network", network)
    }

    /** AdMob paid event: value in micros of [AdValue.currencyCode]. */
    @JvmStatic
    fun logPaidAdImpression(context: Context, adValue: AdValue, adUnitId: String?, responseInfo: ResponseInfo, adType: AdType) {
        val params = bundle(adUnitId, adType, responseInfo.mediationAdapterClassName).apply {
            putLong("valuemicros", adValue.valueMicros)
            // Micros become currency units here, so 1_500_000 micros gives 1.5.
            putDouble("value", adValue.valueMicros / 1_000_000.0)
            putString("currency", adValue.currencyCode)
            putInt("precision", adValue.precisionType)
        }
        FirebaseAnalyticsUtil.logEvent(context, "paid_ad_impression", params)
        FirebaseAnalyticsUtil.logEvent(context, "paid_ad_impression_value", params)
        logRevenue(context, adValue.valueMicros / 1_000_000.0)
    }

    /** MAX revenue callback: revenue in USD. */
    @JvmStatic
    fun logPaidAdImpression(context: Context, ad: MaxAd, adType: AdType) {
        val params = bundle(ad.adUnitId, adType, ad.networkName).apply {
            putDouble("value", ad.revenue)
            // No micros or precision fields are set for MAX; only the USD revenue and the currency
            // label.
            putString("currency", "USD")
        }
        FirebaseAnalyticsUtil.logEvent(context, "paid_ad_impression", params)
        FirebaseAnalyticsUtil.logEvent(context, "paid_ad_impression_value", params)
        logRevenue(context, ad.revenue)
    }

    /**
     * Running ad revenue kept in the ad prefs: the total is sent after each paid impression, every
     * 0.01 gathered is sent once as paid_ad_impression_value_001, and the total at 3 and 7 days
     * after install is sent once each.
     */
    private fun logRevenue(context: Context, value: Double) {
        val prefs = SharePreferenceUtils.prefs(context)
        // Totals are stored as Float, so the Double revenue is narrowed before it is added.
        val total = prefs.getFloat(KEY_TOTAL, 0f) + value.toFloat()
        val bucket = prefs.getFloat(KEY_TOTAL_001, 0f) + value.toFloat()
        // The bucket resets to zero once it reaches 0.01, otherwise the larger sum is kept. For
        // example, stored 0.006 plus 0.005 gives 0.011, which is saved as 0 and sent below.
        prefs.edit().putFloat(KEY_TOTAL, total).putFloat(KEY_TOTAL_001, if (bucket >= 0.01f) 0f else bucket).apply()
        FirebaseAnalyticsUtil.logEvent(context, "event_current_total_revenue_ad", Bundle().apply { putFloat("value", total) })
        if (bucket >= 0.01f) {
            // The event carries the whole bucket, which can exceed 0.01 when a single impression
            // is large.
            FirebaseAnalyticsUtil.logEvent(context, "paid_ad_impression_value_001", Bundle().apply { putFloat("value", bucket) })
        }
        val age = System.currentTimeMillis() - SharePreferenceUtils.installTime(context)
        for (days in intArrayOf(3, 7)) {
            val sentKey = "KEY_PUSH_EVENT_REVENUE_${days}_DAY"
            // Three days is 259,200,000 ms. A separate flag per day count makes each milestone
            // fire once, and both can fire in the same call when the first paid impression comes
            // after day 7.
            if (!prefs.getBoolean(sentKey, false) && age >= days * 24 * 60 * 60 * 1000L) {
                FirebaseAnalyticsUtil.logEvent(context, "event_total_revenue_ad_in_${days}_days", Bundle().apply { putFloat("value", total) })
                prefs.edit().putBoolean(sentKey, true).apply()
            }
        }
    }

    private const val KEY_TOTAL = "KEY_CURRENT_TOTAL_REVENUE_AD"
    private const val KEY_TOTAL_001 = "KEY_CURRENT_TOTAL_REVENUE_001_AD"

    @JvmStatic
    fun logClickAdsEvent(context: Context, adUnitId: String?) {
        FirebaseAnalyticsUtil.logEvent(context, "event_user_click_ads", Bundle().apply { putString("ad_unit_id", adUnitId) })
    }

    @JvmStatic
    fun trackAdRequest(context: Context, network: String, adUnitId: String, adType: AdType) {
        FirebaseAnalyticsUtil.logEvent(context, "track_ad_request", bundle(adUnitId, adType, network))
    }

    @JvmStatic
    fun trackAdMatchedRequest(context: Context, network: String, adUnitId: String, adType: AdType, responseInfo: ResponseInfo?) {
        // Falls back to the passed network name when there is no response info or it has no
        // adapter class name.
        val params = bundle(adUnitId, adType, responseInfo?.mediationAdapterClassName ?: network)
        FirebaseAnalyticsUtil.logEvent(context, "track_ad_matched_request", params)
    }
}

package com.ads.control.event

import android.content.Context
import android.os.Bundle
import com.ads.control.funtion.AdType
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

/** Ad revenue, click and request events of the ad layer, sent to Firebase Analytics. */
object AperoLogEventManager {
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
            putDouble("value", adValue.valueMicros / 1_000_000.0)
            putString("currency", adValue.currencyCode)
            putInt("precision", adValue.precisionType)
        }
        FirebaseAnalyticsUtil.logEvent(context, "paid_ad_impression", params)
        FirebaseAnalyticsUtil.logEvent(context, "paid_ad_impression_value", params)
    }

    /** MAX revenue callback: revenue in USD. */
    @JvmStatic
    fun logPaidAdImpression(context: Context, ad: MaxAd, adType: AdType) {
        val params = bundle(ad.adUnitId, adType, ad.networkName).apply {
            putDouble("value", ad.revenue)
            putString("currency", "USD")
        }
        FirebaseAnalyticsUtil.logEvent(context, "paid_ad_impression", params)
        FirebaseAnalyticsUtil.logEvent(context, "paid_ad_impression_value", params)
    }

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
        val params = bundle(adUnitId, adType, responseInfo?.mediationAdapterClassName ?: network)
        FirebaseAnalyticsUtil.logEvent(context, "track_ad_matched_request", params)
    }
}

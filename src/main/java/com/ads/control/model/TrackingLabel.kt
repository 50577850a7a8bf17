/*
 * Logs one Firebase Analytics paid-ad-impression event per tier, naming each event by appending
 * the tier to a fixed prefix and sending the same bundle each time.
 */
package com.ads.control.model

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

data class TrackingLabel(
    val userTiers: List<String>? = null,
    val fullTiers: List<String>,
) {
    constructor(fullTiers: Array<String>) : this(null, fullTiers.toList())
    companion object {
        private const val PAID_AD_IMPRESSION_PREFIX = "paid_ad_impression_"
        private const val DEFAULT_USER_TIER = "user_default"
        val DEFAULT_TIERS = arrayOf("user_tier1", "user_tier2", "user_tier3")
    }

    fun trackDataImpression(context: Context?, bundle: Bundle) {
        if (context == null) return
        // With no user tiers, every full tier is logged; an empty user list, or one whose first
        // entry is the default tier, logs nothing, so [user_default, user_tier2] sends no event.
        if (userTiers == null) {
            fullTiers.forEach { tier ->
                FirebaseAnalytics.getInstance(context)
                    .logEvent(PAID_AD_IMPRESSION_PREFIX + tier, bundle)
            }
        } else if (userTiers.isNotEmpty() && userTiers[0] != DEFAULT_USER_TIER) {
            userTiers.forEach { tier ->
                FirebaseAnalytics.getInstance(context)
                    .logEvent(PAID_AD_IMPRESSION_PREFIX + tier, bundle)
            }
        }
    }
}

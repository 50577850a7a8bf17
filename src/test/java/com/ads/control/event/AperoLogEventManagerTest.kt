/*
 * Checks that three banner impressions logged through AperoLogEventManager add their revenue to a
 * stored running total and fire the threshold events only once each. Robolectric captures the
 * analytics log lines, and the first word of each line is taken as the event name. The total is
 * read back from the shared preferences.
 */
package com.ads.control.event

import com.ads.control.funtion.AdType
import com.ads.control.util.SharePreferenceUtils
import com.applovin.mediation.MaxAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AperoLogEventManagerTest {
    /**
     * A minimal MaxAd where only the revenue varies; every impression reports the same unit and
     * network.
     */
    private fun ad(revenue: Double) = object : MaxAd {
        override fun getAdUnitId() = "max_banner"
        override fun getNetworkName() = "AppLovin"
        override fun getRevenue() = revenue
    }

    @Test
    fun paidImpressionsKeepTheRunningTotalAndSendTheCentAndThreeDayEventsOnce() {
        val context = RuntimeEnvironment.getApplication()
        // Backdates the install time by four days, so the app is past the three-day mark but short
        // of seven days; the test expects one three-day event and no seven-day event.
        SharePreferenceUtils.prefs(context).edit().putLong("KEY_INSTALL_TIME", System.currentTimeMillis() - 4 * 24 * 3600_000L).apply()
        AperoLogEventManager.logPaidAdImpression(context, ad(0.004), AdType.BANNER)
        AperoLogEventManager.logPaidAdImpression(context, ad(0.007), AdType.BANNER)
        AperoLogEventManager.logPaidAdImpression(context, ad(0.002), AdType.BANNER)

        // Each message starts with the event name followed by a space, so substringBefore keeps
        // only the name; a message with no space is kept whole.
        val events = ShadowLog.getLogsForTag("FirebaseAnalyticsUtil").map { it.msg.substringBefore(' ') }
        assertEquals(1, events.count { it == "paid_ad_impression_value_001" })
        assertEquals(1, events.count { it == "event_total_revenue_ad_in_3_days" })
        assertEquals(0, events.count { it == "event_total_revenue_ad_in_7_days" })
        assertEquals(3, events.count { it == "event_current_total_revenue_ad" })
        // The running total after each call is 0.004, 0.011 and 0.013, so only the second
        // impression crosses one cent, which fits the single cent event expected above.
        assertEquals(0.013f, SharePreferenceUtils.prefs(context).getFloat("KEY_CURRENT_TOTAL_REVENUE_AD", 0f), 1e-6f)
    }
}

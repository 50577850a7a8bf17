/*
 * Exercises the banner helper with a high-floor and an all-price ad unit, neither of which fills.
 * A request moves the state to Loading and shows the shimmer. After the main looper runs, the
 * state is Fail, the shimmer is gone and no banner view is kept. Analytics log lines show the
 * order of the requests, and show that a second request during loading adds none.
 */
package com.ads.control.helper.banner

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.ads.control.R
import com.ads.control.helper.banner.params.AdBannerState
import com.ads.control.helper.banner.params.BannerAdParam
import com.facebook.shimmer.ShimmerFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import billing.purchase.BillingLog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BannerAdHelperTest {
    // Purchase state is process-wide: start each test as a user Play reported nothing for.
    @Before
    fun unpaid() {
        BillingLog.instance = null
    }

    @Test
    fun bannerRequestWithNoFillEndsInFailAndTakesTheShimmerAway() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        // The helper looks up its shimmer by this id inside the content view it is given.
        val shimmer = ShimmerFrameLayout(activity).apply { id = R.id.shimmer_container_banner }
        container.addView(shimmer)
        activity.setContentView(container)

        val helper = BannerAdHelper(activity, activity, BannerAdHighFloorConfig(
            adUnitIdAllPrice = "ca-app-pub-0000000000000000/5555555555",
            adUnitIdHighFloor = "ca-app-pub-0000000000000000/6666666666",
            canShowAds = true, canReloadAds = true,
        ))
        helper.setBannerContentView(container)
        helper.requestAds(BannerAdParam.Request)
        assertEquals(AdBannerState.Loading, helper.bannerState.value)
        assertEquals(View.VISIBLE, shimmer.visibility)
        // Both floors' requests fail while the looper idles.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AdBannerState.Fail, helper.bannerState.value)
        assertEquals(View.GONE, shimmer.visibility)
        assertTrue(helper.bannerAdView == null)
        // Each floor's request is reported to analytics before it is sent.
        val requests = ShadowLog.getLogsForTag("FirebaseAnalyticsUtil").filter { it.msg.startsWith("track_ad_request") }
        // The high-floor unit is requested first, then the all-price unit; take(10) keeps only the
        // unit suffix from each log message.
        assertEquals(listOf("6666666666", "5555555555"), requests.map { it.msg.substringAfter("ca-app-pub-0000000000000000/").take(10) })
    }

    @Test
    fun aSecondRequestWhileTheFirstLoadsSendsNoNewRequests() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val helper = BannerAdHelper(activity, activity, BannerAdHighFloorConfig(
            adUnitIdAllPrice = "ca-app-pub-0000000000000000/5555555555",
            adUnitIdHighFloor = "ca-app-pub-0000000000000000/6666666666",
            canShowAds = true, canReloadAds = true,
        ))
        // Cleared so that only this test's request logs are counted.
        ShadowLog.clear()
        helper.requestAds(BannerAdParam.Request)
        helper.requestAds(BannerAdParam.Request)
        shadowOf(Looper.getMainLooper()).idle()

        val requests = ShadowLog.getLogsForTag("FirebaseAnalyticsUtil").filter { it.msg.startsWith("track_ad_request") }
        // Two lines, one per floor, means the second requestAds sent nothing while the first was
        // still loading.
        assertEquals(2, requests.size)
    }
}

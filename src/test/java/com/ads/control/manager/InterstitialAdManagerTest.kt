/*
 * Checks how InterstitialAdManager behaves when no ad can be had. A high-floor load that gets no
 * fill returns null. Showing a null ad or an ad that is not ready calls the next-action callback
 * exactly once and never calls the close callback. Each test starts from the unpaid purchase
 * state, and each test instance builds its own activity.
 */
package com.ads.control.manager

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.wrapper.ApInterstitialAd
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import billing.purchase.BillingLog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialAdManagerTest {
    // Purchase state is process-wide: start each test as a user Play reported nothing for.
    @Before
    fun unpaid() {
        BillingLog.instance = null
    }

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun loadWithNoFillGivesNoAdAndShowGoesOnToTheNextAction() {
        // Starts non-null, so the null check later shows the load really returned null rather than
        // never assigning.
        var loaded: ApInterstitialAd? = ApInterstitialAd()
        var done = false
        activity.lifecycleScope.launch {
            loaded = InterstitialAdManager.loadInterstitialAdHighFloor(
                activity, "ca-app-pub-0000000000000000/2222222222", "ca-app-pub-0000000000000000/3333333333"
            )
            done = true
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(done)
        assertNull(loaded)

        var nextActions = 0
        var closed = 0
        // Passes the null from the load; the next action must already have run when the call
        // returns, with no looper idle, and the close callback must not run.
        InterstitialAdManager.showInterstitialAd(activity, loaded, onNextAction = { nextActions++ }, onAdClose = { closed++ })
        assertEquals(1, nextActions)
        assertEquals(0, closed)
    }

    @Test
    fun showOfAnAdThatIsNotReadyGoesOnToTheNextAction() {
        var nextActions = 0
        // A freshly built ApInterstitialAd holds no loaded ad; here the looper is idled before the
        // count is checked.
        InterstitialAdManager.showInterstitialAd(activity, ApInterstitialAd(), onNextAction = { nextActions++ })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, nextActions)
    }
}

/*
 * Drives the full-screen native ad screen, with a callback stored in the shared callback map under
 * the ad key from the intent. With an ad config but no fill, the ad content stays hidden and a
 * countdown covers the close button. Clicks on close are ignored until five seconds have passed.
 * Closing then finishes the screen, reports closed and then next, and removes the key from the
 * map. Without a config, the screen finishes during setup with the same two calls.
 */
package com.ads.control.ads.interstitial.nativead

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import app.ads.consent.AdsConsentManager
import com.ads.control.R
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.helper.adnative.NativeAdConfig
import interstitial.InterstitialNativeCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import billing.purchase.BillingLog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialNativeAdActivityTest {
    // Purchase state is process-wide: start each test as a user Play reported nothing for.
    @Before
    fun unpaid() {
        BillingLog.instance = null
    }

    @Test
    fun noFillKeepsTheCountdownThenClosingRunsTheNextAction() {
        val events = mutableListOf<String>()
        // Stored before the screen starts; the screen reports to the callback found under the key
        // it receives in the extra.
        InterstitialNativeCallbacks.callbacks["inter_native"] = object : ElrinoAdCallback() {
            override fun onAdClosed() { events += "closed" }
            override fun onNextAction() { events += "next" }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), InterstitialNativeAdActivity::class.java)
            .putExtra(AdsConsentManager.KEY_AD_ID_EXTRA, "inter_native")
            .putExtra(AdsConsentManager.KEY_CONFIG_EXTRA,
                NativeAdConfig("ca-app-pub-0000000000000000/5656565656", layoutAdsId = R.layout.custom_native_admob_media))
        val activity = Robolectric.buildActivity(InterstitialNativeAdActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(R.id.frInterstitialNativeAds)
        shadowOf(Looper.getMainLooper()).idle()
        // No fill leaves the ad content hidden once the main looper has run.
        assertEquals(View.GONE, content.visibility)
        // The close lock counts down over the close button.
        val timer = activity.findViewById<TextView>(R.id.tv_ad_timer)
        assertEquals(View.VISIBLE, timer.visibility)
        // The countdown shows whole seconds left; any value from 1 to 5 passes, since some time
        // may already have elapsed.
        assertTrue(timer.text.toString().toInt() in 1..5)

        // Within the 5 s lock the close button does nothing.
        activity.findViewById<View>(R.id.iconInterstitialNativeClose).performClick()
        assertFalse(activity.isFinishing)
        assertTrue(events.isEmpty())

        // Moves the recorded start time back by five seconds instead of waiting. The next looper
        // tick then finds the lock expired and hides the timer.
        activity.startTime -= 5_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, timer.visibility)
        activity.findViewById<View>(R.id.iconInterstitialNativeClose).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(listOf("closed", "next"), events)
        // The entry is removed on close, so the callback is not kept after the screen ends.
        assertFalse(InterstitialNativeCallbacks.callbacks.containsKey("inter_native"))
    }

    @Test
    fun withoutAnAdConfigTheScreenClosesAtOnceAndRunsTheNextAction() {
        val events = mutableListOf<String>()
        InterstitialNativeCallbacks.callbacks["inter_native_no_config"] = object : ElrinoAdCallback() {
            override fun onAdClosed() { events += "closed" }
            override fun onNextAction() { events += "next" }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), InterstitialNativeAdActivity::class.java)
            .putExtra(AdsConsentManager.KEY_AD_ID_EXTRA, "inter_native_no_config")
        val activity = Robolectric.buildActivity(InterstitialNativeAdActivity::class.java, intent).setup().get()
        // isFinishing is already true right after setup, without idling the looper.
        assertTrue(activity.isFinishing)
        assertEquals(listOf("closed", "next"), events)
    }
}

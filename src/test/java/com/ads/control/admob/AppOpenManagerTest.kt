/*
 * Covers two parts of the app-open ad code: a high-floor load that gets no fill, and the switches
 * that decide whether an ad may show when the app returns. The load runs in the activity's
 * lifecycleScope and finishes once the main looper is idled, which the done flag confirms. The
 * resume test toggles the AppOpenManager from getInstance through init, the resume switch, the
 * click-action skip and the full-screen flag, and checks shouldShowResumeAd after each change.
 */
package com.ads.control.admob

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.appopenad.AppOpenResult
import com.ads.control.manager.AppOpenAdManager
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class AppOpenManagerTest {
    // Purchase state is process-wide: start each test as a user Play reported nothing for.
    @Before
    fun unpaid() {
        BillingLog.instance = null
    }

    @Test
    fun appOpenLoadWithNoFillGivesNothingToShow() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var result: AppOpenResult? = null
        // done tells a finished load that returned null apart from a load that never completed.
        var done = false
        activity.lifecycleScope.launch {
            result = AppOpenAdManager.loadAppOpenAdHighFloor(
                activity, "ca-app-pub-0000000000000000/9999999999", "ca-app-pub-0000000000000000/1212121212"
            )
            done = true
        }
        // Idling runs both ad requests' failures through, so the suspended call can return.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(done)
        assertNull(result)
    }

    @Test
    fun resumeAdIsSkippedAfterAnAdClickAndWhileAScreenSwitchedItOff() {
        val manager = AppOpenManager.getInstance()
        manager.init(RuntimeEnvironment.getApplication(), "ca-app-pub-0000000000000000/3434343434")
        manager.setFullScreenAdShowing(false)
        manager.enableAppResume()
        // A started activity is in place before shouldShowResumeAd is first asked.
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        assertTrue(manager.shouldShowResumeAd())

        manager.disableAdResumeByClickAction()
        // The click-action skip applies to one check only; the next check is true again.
        assertFalse(manager.shouldShowResumeAd())
        // Only the next return is skipped.
        assertTrue(manager.shouldShowResumeAd())

        manager.disableAppResume()
        // disableAppResume blocks the resume ad until enableAppResume is called.
        assertFalse(manager.shouldShowResumeAd())
        manager.enableAppResume()
        manager.setFullScreenAdShowing(true)
        // A full-screen ad that is already showing also blocks the resume ad.
        assertFalse(manager.shouldShowResumeAd())
        // Reset because the manager is shared through getInstance, and the flag would otherwise
        // carry into later tests.
        manager.setFullScreenAdShowing(false)
    }
}

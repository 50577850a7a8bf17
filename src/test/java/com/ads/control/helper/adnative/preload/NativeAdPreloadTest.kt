/*
 * Runs a native ad preload with two ad unit ids under Robolectric, where no ad is served, and
 * checks what the first-open flow sees afterwards. The test starts the preload, then awaits the
 * same key in a coroutine on the activity's lifecycle scope. It drains the main looper so that the
 * load and the wait both finish. It then checks that the key's buffer, state and flags all show a
 * finished failure with no ad left to take.
 */
package com.ads.control.helper.adnative.preload

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.strategy.NativeLoadHighFloorAlternateStrategy
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import billing.purchase.BillingLog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdPreloadTest {
    // Purchase state is process-wide: start each test as a user Play reported nothing for.
    @Before
    fun unpaid() {
        BillingLog.instance = null
    }

    @Test
    fun preloadWithNoFillEndsInErrorSoTheFirstOpenFlowFallsBack() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val preload = NativeAdPreload.getInstance()
        val key = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR"
        preload.preloadWithKey(key, activity, NativeLoadHighFloorAlternateStrategy(
            "ca-app-pub-0000000000000000/7777777777", "ca-app-pub-0000000000000000/8888888888"
        ))
        // Right after the call the key counts as both in process and available, before the looper
        // has run any load work.
        assertTrue(preload.isPreloadInProcess(key))
        assertTrue(preload.isPreloadAvailable(key))

        // As NativeLFOUtils does: wait for the priority key, preload the next one if nothing came.
        var awaited: NativeResult? = null
        var fellBack = false
        activity.lifecycleScope.launch {
            awaited = preload.getOrAwaitAdNative(key)
            // Any result other than Loaded is the cue to fall back, just as the flow in the
            // comment above does.
            fellBack = awaited !is NativeResult.Loaded
        }
        // Runs the queued main-looper work, so the load fails and the awaiting coroutine resumes
        // before the asserts below.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fellBack)
        assertFalse(preload.isPreloadInProcess(key))
        assertFalse(preload.isPreloadAvailable(key))
        assertTrue(preload.getNativeAdBuffer(key).isEmpty)
        assertTrue(preload.getAdPreloadState(key)?.value is NativePreloadState.Error)
        assertEquals(null, preload.getAdNative(key))
    }
}

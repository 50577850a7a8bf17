/*
 * Follows a rewarded ad request that gets no fill, from load through a forced show. getRewardAd
 * returns a slot at once in the loading state and reports through the callback later. Idling the
 * main looper delivers the failure, after which the slot is marked failed and not ready. Forcing a
 * show of that slot then reports only a show failure, never a reward. Every callback appends to
 * one events list, so the assertions check order too.
 */
package com.ads.control.ads

import android.os.Looper
import androidx.activity.ComponentActivity
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.StatusAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import billing.purchase.BillingLog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ElrinoAdRewardTest {
    // Purchase state is process-wide: start each test as a user Play reported nothing for.
    @Before
    fun unpaid() {
        // Cleared so the purchase state an earlier test left does not change whether ads load.
        BillingLog.instance = null
    }

    @Test
    fun rewardRequestWithNoFillRunsTheFailurePathAndTheShowFails() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        var loadError: ApAdError? = null
        // As the RewardAdUtils copies do: keep the returned slot, react in the callback.
        val reward = ElrinoAd.getInstance().getRewardAd(activity, "ca-app-pub-0000000000000000/4444444444",
            object : ElrinoAdCallback() {
                override fun onAdLoaded() { events += "loaded" }
                override fun onAdFailedToLoad(adError: ApAdError?) { loadError = adError; events += "failed" }
            })
        // Checked before idling, while the request is still outstanding.
        assertEquals(StatusAd.AD_LOADING, reward.status)

        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("failed"), events)
        assertNotNull(loadError)
        assertEquals(StatusAd.AD_LOAD_FAIL, reward.status)
        // A failed slot is not ready, so the forced show below cannot display anything.
        assertFalse(reward.isReady)

        ElrinoAd.getInstance().forceShowRewardAd(activity, reward, false, object : ElrinoAdCallback() {
            override fun onAdFailedToShow(adError: ApAdError?) { events += "showFailed" }
            override fun onUserEarnedReward(rewardItem: com.ads.control.ads.wrapper.ApRewardItem) { events += "reward" }
        })
        // No reward entry: the failed slot ends in a show failure only.
        assertEquals(listOf("failed", "showFailed"), events)
    }
}

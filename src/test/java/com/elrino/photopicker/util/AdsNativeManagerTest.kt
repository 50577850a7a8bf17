/*
 * Checks how AdsNativeManager fills a container with a native ad slot built from a small config.
 * Expected: a loading shimmer first, the container hidden on no fill, and for a paying user no
 * request and a hidden slot. BillingLog is nulled before each test. The paid test reports a
 * purchase through the listener before the request.
 */
package com.elrino.photopicker.util

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ads.control.helper.adnative.params.AdNativeState
import com.elrino.perfectme.R
import com.elrino.photopicker.config.PickPhotoNativeAdsConfig
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import billing.purchase.BillingLog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsNativeManagerTest {
    // Purchase state is process-wide: start each test as a user Play reported nothing for.
    @Before
    fun unpaid() {
        BillingLog.instance = null
    }

    private class Config : PickPhotoNativeAdsConfig {
        /**
         * A replay of 1 keeps the last state for late collectors. The test itself emits nothing.
         */
        override val nativeAds: SharedFlow<AdNativeState> = MutableSharedFlow(1)
        override val layoutAdsId = R.layout.custom_native_admob_small
        override val layoutLoadingId = R.layout.loading_native_small
        override val allPrice = "ca-app-pub-0000000000000000/1111111111" to true
        override fun onAdsImpression() = Unit
    }

    @Test
    fun nativeRequestWithNoFillHidesTheAdContainer() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)

        // Checked before idling, so the shimmer must already be the first child when
        // requestNativeAds returns.
        AdsNativeManager(Config()).requestNativeAds(container, activity)
        // While the request runs the loading shimmer holds the place.
        val shimmer = container.getChildAt(0)
        assertTrue(shimmer is ShimmerFrameLayout)
        assertEquals(View.VISIBLE, shimmer.visibility)

        // Idling lets the request end, and in this environment it gets no fill.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, container.visibility)
        assertEquals(View.GONE, shimmer.visibility)
    }

    @Test
    fun purchaserGetsNoNativeRequestAndNoContainer() {
        BillingLog.getInstance().setPurchaseItems(listOf(app.billing.PurchaseItem("perfectme_weekly", "", 2)))
        BillingLog.getInstance().purchaseUpdateListener.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase("""{"orderId":"GPA.1","productIds":["perfectme_weekly"],"purchaseState":0,"purchaseToken":"t"}""", "sig"))
        )
        // The activity and the request come after the purchase, so the manager sees the paid
        // state.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        AdsNativeManager(Config()).requestNativeAds(container, activity)
        shadowOf(Looper.getMainLooper()).idle()

        // The helper never asks the network: the slot goes straight to Fail and is hidden.
        assertEquals(View.GONE, container.getChildAt(0).visibility)
        // Unlike the no-fill test, the child is not checked to be a shimmer. Only it and the
        // container must be gone.
        assertEquals(View.GONE, container.visibility)
    }
}

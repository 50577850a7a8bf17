/*
 * Runs BillingLog's start-up on a device without Play and checks the state it ends in. Products
 * are split by type, no product details load, purchases fail and leave the user unpaid, and a
 * pending purchase is queued but not paid. Set-up nulls the process-wide instance, so getInstance
 * builds a fresh one for each test. Errors are read back from Robolectric's log under the
 * VslBilling_Paying tag, where the added BillingLogger writes them.
 */
package billing.purchase

import android.app.Activity
import android.os.Looper
import app.billing.PurchaseItem
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ads.control.billing.AppPurchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BillingLogTest {
    private val errors get() = ShadowLog.getLogsForTag("VslBilling_Paying").map { it.msg }

    @Before
    fun setUp() {
        BillingLog.instance = null
    }

    /** The splash's start-up sequence, with no Play Store on the device. */
    private fun startBilling(): BillingLog = BillingLog.getInstance().apply {
        // The two items have different types. After the sync, the first test expects one in-app
        // item and one subscription.
        setPurchaseItems(listOf(PurchaseItem("perfectme_weekly", "", 2), PurchaseItem("perfectme_lifetime", "", 1)))
        syncPurchaseItemsToListProduct()
        loadClient(RuntimeEnvironment.getApplication())
        setSplash(true)
        // An activity-side listener: it logs each error.
        listeners.add(BillingLogger(Any(), 2))
        // Idling lets the client's connection attempt and its error reports run before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutPlayNothingIsLoadedAndBuyingFailsUnpaid() {
        val billing = startBilling()
        assertEquals(1, billing.inAppItems!!.size)
        assertEquals(1, billing.subscriptions!!.size)
        assertNull(billing.productDetailsList)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With billing not ready, purchase returns an empty string.
        assertEquals("", billing.purchase(activity, "perfectme_lifetime"))
        assertEquals("", AppPurchase.getInstance().subscribe(activity, "perfectme_weekly"))
        // Two errors in all: one from the purchase and one from the subscribe attempt.
        assertEquals(listOf("e: Error: Billing error init", "e: Error: Billing error init"), errors)
        assertEquals("", AppPurchase.getInstance().getPriceSub("perfectme_weekly"))
        assertFalse(BillingLog.isPurchased())
        // An unpaid user keeps ads enabled.
        assertTrue(BillingLog.isAdsEnabled())
    }

    @Test
    fun pendingPurchaseIsNotPaid() {
        val billing = startBilling()
        val json = """{"orderId":"GPA.2","productIds":["perfectme_lifetime"],"purchaseState":4,"purchaseToken":"t"}"""
        // The update listener is called directly with an OK result, standing in for Play's
        // callback.
        billing.purchaseUpdateListener.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase(json, "sig"))
        )
        assertEquals(1, billing.pendingQueue.size)
        assertFalse(AppPurchase.getInstance().isPurchased)
        // The pending purchase counts for hasPurchases and sits in the pending queue, while
        // AppPurchase still reports unpaid.
        assertTrue(billing.hasPurchases())
    }
}

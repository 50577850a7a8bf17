/*
 * Tests the paywall screen: the packages it shows from its bundled config, the analytics it sends,
 * and how a buy click, a purchase reported by Play and the close button each end. A plugin added
 * to the shared AnalyticsMediator in setUp collects the events, and it is removed in tearDown.
 * params reads the newest event of a given name. Purchase state lives in the shared BillingLog
 * instance, so it is cleared before and after each test. The companion's texts helper, which the
 * tools test also uses, collects every text in the Compose semantics trees under a view.
 */
package com.elrino.billing.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import billing.purchase.BillingLog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ads.control.billing.AppPurchase
import com.elrino.billing.config.VslBillingSDK
import com.elrino.perfectme.utils.analytics.AnalyticsEvent
import com.elrino.perfectme.utils.analytics.AnalyticsMediator
import com.elrino.perfectme.utils.analytics.plugin.AnalyticsPlugin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yb.BillingClickAction

@RunWith(RobolectricTestRunner::class)
class VslBillingActivityTest {
    /**
     * Every event the mediator hands the plugin, in arrival order; each test instance gets its own
     * list.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    private val plugin = object : AnalyticsPlugin {
        override fun execute(event: AnalyticsEvent) { events += event }
    }

    @Before
    fun setUp() {
        BillingLog.instance = null
        VslBillingSDK.init(RuntimeEnvironment.getApplication(), "https://policy.example", "https://terms.example")
        AnalyticsMediator.getInstance().addPlugin(plugin)
    }

    @After
    fun tearDown() {
        AnalyticsMediator.getInstance().removePlugin(plugin)
        BillingLog.instance = null
    }

    /**
     * Sets the source extra, runs the activity through setup and drains the main looper so the
     * first composition and its view event are done; it returns the controller so a test can
     * destroy the screen.
     */
    private fun open(source: String) = Robolectric.buildActivity(
        VslBillingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VslBillingActivity::class.java).putExtra("source", source)
    ).setup().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Takes the newest event with that name and casts it to AnalyticsEvent.Event; last throws if
     * none was sent, and the cast fails for any other event kind.
     */
    private fun params(name: String) =
        (events.last { it.eventName == name } as AnalyticsEvent.Event).params

    @Test
    fun showsPackagesFromBundledConfigAndBuyLeavesUserUnpaid() {
        val activity = open("setting").get()
        val texts = texts(activity.window.decorView)
        // The collected texts are the failure message, so a missing label shows what was actually
        // on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Weekly", "Yearly", "Lifetime", "Unlock Perfect Me Premium")))
        assertEquals("setting", params("iap_view")["source"])

        // Buy the first package (weekly subscription): Play has returned no products here.
        BillingClickAction(activity, 1).invoke()
        assertEquals("perfectme_weekly", params("iap_btn_click")["package_id"])
        // The continue click is recorded on the view model even though no purchase follows, and
        // the screen stays open.
        assertEquals(true, activity.viewModel.purchaseStateFlow.value.isContinueClick)
        assertFalse(AppPurchase.getInstance().isPurchased)
        assertFalse(BillingLog.isPurchased())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun purchaseReportedByPlayFinishesPaywallAndCountsAsPaid() {
        val activity = open("inter_lfo").get()
        // Registers perfectme_weekly with BillingLog before the update arrives, so the reported
        // purchase names an item it knows.
        BillingLog.getInstance().setPurchaseItems(listOf(app.billing.PurchaseItem("perfectme_weekly", "", 2)))
        // The minimal purchase JSON: one product id, purchaseState 0, and the order id that the
        // success event must carry.
        val json = """{"orderId":"GPA.1","productIds":["perfectme_weekly"],"purchaseState":0,"purchaseToken":"tok"}"""
        // Calls the listener directly with OK and that one purchase; the asserts follow with no
        // idle, so the screen is expected to finish within this call.
        BillingLog.getInstance().purchaseUpdateListener.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase(json, "sig"))
        )
        assertTrue(AppPurchase.getInstance().isPurchased)
        assertTrue(activity.isFinishing)
        assertEquals("GPA.1", params("iap_successfull")["purchase_order_id"])
        // The inter_lfo source is reported as after_inter_splash_new in iap_view.
        assertEquals("after_inter_splash_new", params("iap_view")["source"])
    }

    @Test
    fun closeButtonActionFinishesAndLogsExit() {
        val controller = open("home")
        BillingClickAction(controller.get(), 0).invoke()
        assertTrue(controller.get().isFinishing)
        // The exit event is checked only after destroy, so it may be logged either when the screen
        // closes or when it is torn down.
        controller.pause().stop().destroy()
        assertEquals("icon_top_bar", params("iap_exit")["source"])
    }

    companion object {
        /**
         * A depth-first collection of every Text value in tree order, walking the unmerged trees
         * so that each label is taken from its own node.
         */
        fun texts(view: View): List<String> {
            val out = mutableListOf<String>()
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                node.children.forEach { walk(it) }
            }
            fun find(v: View) {
                if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
                // Keeps looking into ViewGroups even under a Compose root, so nested roots are
                // collected too.
                if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
            }
            find(view)
            return out
        }
    }
}

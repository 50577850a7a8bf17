/*
 * Opens the settings screen and checks its rows and the premium banner for an unpaid and a paid
 * user. Purchase state lives in the process-wide BillingLog instance, so it is nulled before and
 * after each test. The paid test feeds a purchase through the listener before the activity opens,
 * so the screen is built for that state.
 */
package com.elrino.perfectme.ui.screen.setting

import android.os.Looper
import android.view.View
import androidx.core.view.children
import billing.purchase.BillingLog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.perfectme.ui.screen.language.LanguageSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Before
    fun setUp() {
        BillingLog.instance = null
    }

    @After
    fun tearDown() {
        BillingLog.instance = null
    }

    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun rowsOpenLanguageSettingAndBannerOpensPaywallFromSetting() {
        val activity = open()
        val rows = activity.binding.llSettingComponent.children.toList()
        // An unpaid user gets four rows. The paid test expects five, so one row depends on the
        // purchase.
        assertEquals(4, rows.size)
        rows[0].performClick()
        // The first row opens the language screen.
        assertEquals(LanguageSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(View.VISIBLE, activity.binding.clPremium.visibility)
        activity.binding.clPremium.performClick()
        val paywall = shadowOf(activity).nextStartedActivity
        assertEquals(VslBillingActivity::class.java.name, paywall.component!!.className)
        // The paywall intent carries its entry point in the source extra.
        assertEquals("setting", paywall.getStringExtra("source"))
    }

    @Test
    fun paidUserSeesNoPaywallBannerAndTheMemberRow() {
        BillingLog.getInstance().setPurchaseItems(listOf(app.billing.PurchaseItem("perfectme_weekly", "", 2)))
        val json = """{"orderId":"GPA.1","productIds":["perfectme_weekly"],"purchaseState":0,"purchaseToken":"tok"}"""
        // The purchase goes through the same listener the billing client calls, with an OK result,
        // before the settings screen is created.
        BillingLog.getInstance().purchaseUpdateListener.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase(json, "sig"))
        )
        val activity = open()
        assertEquals(View.GONE, activity.binding.clPremium.visibility)
        assertEquals(5, activity.binding.llSettingComponent.childCount)
    }
}

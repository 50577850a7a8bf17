/*
 * Shows the billing screen and reports its opening and closing to analytics. onCreate requests the
 * view model's config first. Unless the activity is being restored, it then increments a stored
 * view counter, reads the source extra and logs iap_view with the placement resolved from that
 * source. It then watches the view model's purchase state and closes on the first SUCCESS or
 * FAILED event, and onDestroy logs iap_exit with the same counter and placement.
 */
package com.elrino.billing.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ads.control.admob.AppOpenManager as AdSessionManager
import com.elrino.perfectme.utils.analytics.Analytics
import app.base2.EdgeToEdgeActivity
import androidx.compose.ui.graphics.Color
import com.elrino.billing.ui.screen.BillingScreen
import yb.BillingClickAction
import app.billing.PurchaseEvent
import app.locale.LocaleBackCallback
import app.prefs.PrefsHolder
import billing.purchase.BillingLog
import billing.purchase.BillingLogger
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class VslBillingActivity : EdgeToEdgeActivity() {

    /**
     * Total billing views, including this one, read from and written back to PrefsHolder.
     */
    var viewCount = 0
    /**
     * Ensures that only the first SUCCESS or FAILED event calls finish().
     */
    var isHandled = false
    /**
     * Holds the raw source extra, or an empty string when it is absent.
     */
    var source = ""
    var successHandled = false
    val viewModel: VslBillingViewModel by viewModels()

    override var backgroundColor: Long = Color.Black.value.toLong()

    @Composable
    override fun Content() {
        // The five click actions differ only by their index, 0 through 4, in this order.
        BillingScreen(
            viewModel,
            BillingClickAction(this, 0),
            BillingClickAction(this, 1),
            BillingClickAction(this, 2),
            BillingClickAction(this, 3),
            BillingClickAction(this, 4)
        )
    }

    /**
     * For example, "splash_inter" gives "after_splash", and an empty or unknown source gives
     * "icon_top_bar".
     */
    fun resolvePlacement(): String {
        return when (source) {
            "inter_lfo" -> "after_inter_splash_new"
            "splash_inter" -> "after_splash"
            "after_inter_old" -> "after_inter_splash_old"
            "after_onboarding" -> "after_onboarding"
            "setting" -> "setting"
            else -> "icon_top_bar"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it also runs on the restore path below.
        viewModel.getConfig(this)
        super.onCreate(savedInstanceState)
        // Recreated from saved state: relaunch the app from its launcher activity and exit
        if (savedInstanceState != null) {

            // For a restored instance, this starts the launcher in a new task and then ends the
            // process, so nothing below runs.
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            Runtime.getRuntime().exit(0)
            return
        }
        // Disable app open resume
        AdSessionManager.getInstance().disableAppResumeWithActivity(VslBillingActivity::class.java)
        // The counter is read, incremented and written back, so the third view stores and logs 3.
        val currentView = PrefsHolder.getInstance().countViewBilling
        viewCount = currentView + 1
        PrefsHolder.getInstance().countViewBilling = viewCount

        source = intent.getStringExtra("source") ?: ""

        BillingLog.getInstance().logger = BillingLogger(this, 1)

        val callback = LocaleBackCallback(true, 1)
        onBackPressedDispatcher.addCallback(callback)

        // Track iap_view event
        val placement = resolvePlacement()
        Analytics.logEvent(
            "iap_view",
            mapOf(
                "convert_number" to viewCount,
                "source" to placement
            )
        )

        // Collection runs only while the activity is at least STARTED. Null events are dropped,
        // and events other than SUCCESS or FAILED are ignored.
        viewModel.doPurchaseState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { state -> state.event }
            .filterNotNull()
            .onEach { event ->
                if (event == PurchaseEvent.SUCCESS ||
                    event == PurchaseEvent.FAILED
                ) {
                    // Restarting collection after a stop can deliver the same event again, so this
                    // flag keeps finish() to a single call.
                    if (!isHandled) {
                        isHandled = true
                        finish()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same placement and count that iap_view logged in onCreate.
        val place = resolvePlacement()
        Analytics.logEvent(
            "iap_exit",
            mapOf(
                "convert_number" to viewCount,
                "source" to place
            )
        )
    }

    companion object {
        fun start(context: Context, source: String) {
            // Stores the caller's source under the "source" key that onCreate reads.
            context.startActivity(Intent(context, VslBillingActivity::class.java).putExtra("source", source))
        }
    }
}

/*
 * Loads the paywall config and design system, preferring the remote-config JSON and falling back
 * to the bundled raw files, and formats store prices for the paywall. Both loaders share one Gson
 * parse and log failures instead of throwing, so every getter returns null rather than crashing.
 * Two Compose helpers sit alongside: a colour parser with a black fallback and a click modifier
 * that drops rapid repeats.
 */
package com.elrino.billing.utils

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import billing.purchase.BillingLog
import com.elrino.billing.R
import com.elrino.billing.data.remoteconfig.vslBillingRemoteConfig
import com.elrino.billing.model.VslPayWallConfig
import com.elrino.billing.model.VslPayWallSystem
import com.google.gson.Gson
import java.text.NumberFormat
import java.util.Currency

object VslBillingUtils {
    /** The bundled default config and design system, the fallbacks of every element's colour. */
    var payWallConfig: VslPayWallConfig? = null
    var vslPayWallSystem: VslPayWallSystem? = null

    /**
     * A missing resource, a read error and malformed JSON all end up here: each is logged and
     * turned into null.
     */
    private fun <T> readRaw(context: Context, res: Int, type: Class<T>): T? = try {
        context.resources.openRawResource(res).bufferedReader().use { Gson().fromJson(it, type) }
    } catch (e: Exception) {
        Log.e("VslBilling_PayWallConfig", "Get from local error: $e", e)
        null
    }

    private fun <T> readRemote(json: String, type: Class<T>): T? = try {
        // An empty remote value skips parsing, so the caller goes straight to the bundled file.
        if (json.isEmpty()) null else Gson().fromJson(json, type)
    } catch (e: Exception) {
        Log.e("VslBilling_PayWallConfig", "Get from remote error: $e", e)
        null
    }

    /**
     * Only this bundled path writes payWallConfig; a remote config that parses leaves the field as
     * it was.
     */
    fun getConfigDefault(context: Context): VslPayWallConfig? =
        readRaw(context, R.raw.vsl_pay_wall_config_local, VslPayWallConfig::class.java).also { payWallConfig = it }

    fun getDesignSystemDefault(context: Context): VslPayWallSystem? =
        readRaw(context, R.raw.vsl_pay_wall_design_system_local, VslPayWallSystem::class.java).also { vslPayWallSystem = it }

    /** The remote paywall config when it parses, else the bundled one. */
    fun getPayWallConfig(context: Context): VslPayWallConfig? =
        readRemote(vslBillingRemoteConfig.payWallConfig, VslPayWallConfig::class.java) ?: getConfigDefault(context)

    fun getPayWallDesignSystem(context: Context): VslPayWallSystem? =
        readRemote(vslBillingRemoteConfig.payWallDesignSystem, VslPayWallSystem::class.java) ?: getDesignSystemDefault(context)

    /** Where the paywall opens on its own; empty means nowhere. */
    fun getPayWallPlacement(): String = vslBillingRemoteConfig.payWallPlacement

    /**
     * The store price of a product divided by [factor], in the product's currency; with factor
     * 1 - discount it is the price before the discount. Null until Play has returned the product.
     */
    fun getPriceWithCurrency(productId: String, type: Int, factor: Double): String? {
        val details = BillingLog.getInstance().productDetailsMap[productId] ?: return null
        // Any type other than 2 is read as 1.
        val amount = BillingLog.getInstance().getPriceAmount(if (type == 2) 2 else 1, productId)
        // A zero or negative factor is refused here, so the division below never divides by zero
        // or flips the sign.
        if (amount <= 0.0 || factor <= 0.0) return null
        val code = details.oneTimePurchaseOfferDetails?.priceCurrencyCode
            ?: details.subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceCurrencyCode
            ?: return null
        // Example: amount 4.99 with factor 0.5 formats 9.98 in the product's currency, with symbol
        // placement and separators taken from the device's default locale.
        return NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(code) }.format(amount / factor)
    }
}

/** "#RRGGBB" or "#AARRGGBB"; anything unreadable is black. */
fun String.toColor(): Color = try {
    // parseColor throws IllegalArgumentException on text it cannot read, and the RuntimeException
    // catch turns that into black.
    Color(android.graphics.Color.parseColor(this))
} catch (e: RuntimeException) {
    Color.Black
}

/** A click that ignores repeats within 500 ms. */
fun Modifier.clickableSingle(onClick: () -> Unit): Modifier {
    var last = 0L
    return clickable {
        val now = SystemClock.elapsedRealtime()
        // Example: with clicks at 1000, 1300 and 1600 ms, onClick runs on the first and third
        // only. The 300 ms gap is under the limit, and last moves only when a click fires, so the
        // third is measured from 1000.
        if (now - last >= 500L) {
            last = now
            onClick()
        }
    }
}

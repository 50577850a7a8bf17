/*
 * Provides Compose text helpers, paywall config loading, ad preload descriptors, price formatting,
 * analytics logging and small text, concurrency and view utilities, all as static members of one
 * companion object. TextWithStyle and MessageText emit text inside a box, and TextWithStyle sizes
 * that box from a line height times a line count. buildAdPreload and buildPreloadFromKey turn ad
 * unit id lists and remote boolean flags into ModuleValue preload entries. loadCustomSections
 * appends KeyValueRule entries to a shared list, and the paywall config is read from a remote
 * string first and from a raw resource otherwise. The analytics field is shared state that must be
 * set before logAnalyticsEvent runs.
 */
package paywall.helpers

import Pg.A_2
import adconfig.AdRemoteConfig
import adconfig.NativeObFullScr2Floor1RealtimeKey
import adconfig.NativeObFullScr2Floor2RealtimeKey
import adconfig.NativeObFullScr2FloorRealtimeKey
import adconfig.NativeObFullScrDefaultRealtimeKey
import adconfig.ObContent1MultiFloorKey
import adconfig.ObContent1RealtimeKey
import adconfig.ObContent2MultiFloorKey
import adconfig.ObContent2RealtimeKey
import adconfig.ObContent4MultiFloorKey
import adconfig.ObContent4RealtimeKey
import app.timing.AdLayout
import adsdk.AdManager
import adunit.SingleAdUnit
import adunit.ThreeFloorAdUnit
import adunit.TwoFloorAdUnit
import anim.ShowAnimationListener
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import billingconfig.BillingRemoteConfig
import billingconfig.PayWallConfigKey
import com.elrino.billing.model.VslPayWallConfig
import com.elrino.billing.model.VslPayWallSystem
import com.facebook.E_2
import com.google.android.gms.internal.ads.ZB
import com.google.android.gms.internal.play_billing.D1_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.m_2
import d1.D_2
import h2.f
import i0.n_2
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import androidx.compose.ui.text.TextStyle
import org.json.JSONObject
import placement.AdPlacement
import placement.NativeFullScreenPlacement
import preload.ModuleValue
import billing.purchase.BillingLog as PurchaseManager
import r0.Q_2
import rules.KeyValueRule
import textutil.TextSizes
import theme.AppTypography
import theme.Dimensions
import theme.ThemeLocals
import u0.g0_2
import u0.l0_2
import u0.o_2

/**
 * Static helpers for paywall configs, ad preload settings, analytics events and text styling.
 */
abstract class PayWallUtils : f {
    companion object {
        // region Fields
        @JvmField
        var initialized: Boolean = false

        @JvmField
        var billingReady: Boolean = false

        @JvmField
        var adsPreloaded: Boolean = false

        // endregion

        // region Text functions
        @JvmStatic
        fun TextWithStyle(
            changed: Int,
            defaultMask: Int,
            modifier: G0.m_2?,
            maxLines: Int?,
            text: String,
            textStyle: TextStyle,
            composer: o_2,
            textAlign: x1.f?,
            marquee: Boolean,
        ) {
            composer.S(2132027870)
            // Each parameter owns a bit slot in flags: text uses 6, textStyle 0x30, maxLines
            // 0x180, textAlign 0xc00, modifier 0x6000 and marquee 0x30000. When changed leaves a
            // slot at zero, the slot is filled from composer.f, or composer.g for the Boolean,
            // taking the higher of its two values when the call returns true.
            var flags: Int = if ((changed and 6) == 0) {
                (if (composer.f(text)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                flags = flags or (if (composer.f(textStyle)) 32 else 16)
            }
            // defaultMask bits 4, 8, 0x10 and 0x20 mark maxLines, textAlign, modifier and marquee
            // as omitted. An omitted parameter gets its whole slot set, for example 0x180, and its
            // default value is substituted only on the emitting path below.
            val maxLinesDefault = defaultMask and 4
            var lines: Int? = maxLines
            if (maxLinesDefault != 0) {
                flags = flags or 0x180
            } else if ((changed and 0x180) == 0) {
                flags = flags or (if (composer.f(maxLines)) 256 else 128)
            }
            val textAlignDefault = defaultMask and 8
            if (textAlignDefault != 0) {
                flags = flags or 0xc00
            } else if ((changed and 0xc00) == 0) {
                flags = flags or (if (composer.f(textAlign)) 2048 else 1024)
            }
            val modifierDefault = defaultMask and 0x10
            var boxModifier: G0.m_2? = modifier
            if (modifierDefault != 0) {
                flags = flags or 0x6000
            } else if ((changed and 0x6000) == 0) {
                flags = flags or (if (composer.f(modifier)) 16384 else 8192)
            }
            val marqueeDefault = defaultMask and 0x20
            if (marqueeDefault != 0) {
                flags = flags or 0x30000
            } else if ((0x30000 and changed) == 0) {
                flags = flags or (if (composer.g(marquee)) 131072 else 65536)
            }
            var marqueeOn = marquee
            val align: x1.f?
            if ((0x12493 and flags) == 74898 && composer.x()) {
                composer.L()
                align = textAlign
            } else {
                if (maxLinesDefault != 0) {
                    lines = null
                }
                align = if (textAlignDefault != 0) null else textAlign
                val companion = G0.j_2.a
                if (modifierDefault != 0) {
                    boxModifier = companion
                }
                if (marqueeDefault != 0) {
                    marqueeOn = false
                }
                // lineHeight comes from textStyle.b.c, passed through y1.l_2.c and then converted
                // with TextSizes.toDp.
                val lineHeight = TextSizes.toDp(y1.l_2.c(textStyle.b.c))
                // Without an explicit line limit the box is sized for every line of the text.
                val lineCount = lines ?: (text.count { it == '\n' } + 1)
                // The box size is lineHeight times lineCount. With maxLines null and text "a\nb",
                // lineCount is 2, so twice lineHeight is passed to c_2.b. With maxLines 1 it stays
                // one lineHeight even when the text has several lines.
                val sizedModifier = androidx.compose.foundation.layout.c_2.b(boxModifier, lineHeight * lineCount)
                val measurePolicy: D_2 = n_2.e(G0.a.e, false)
                val compositeKey = composer.P
                val localMap: g0_2 = composer.m()
                val materialized = G0.o_2.d(sizedModifier, composer)
                val factory = f1.i_2.b
                composer.U()
                // composer.O chooses between composer.l(factory) and composer.d0(), and
                // MessageText repeats the same branch.
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                u0.d.R(measurePolicy, f1.i_2.f, composer)
                u0.d.R(localMap, f1.i_2.e, composer)
                val setCompositeKey = f1.i_2.i
                // ZB.o is called with compositeKey only when composer.O is set or when
                // composer.G() differs from the key read before composer.U().
                if (composer.O || composer.G() != compositeKey) {
                    ZB.o(compositeKey, composer, compositeKey, setCompositeKey)
                }
                u0.d.R(materialized, f1.i_2.c, composer)
                // A null line limit becomes Int.MAX_VALUE with overflow code 1. An explicit limit
                // is passed through as it is, with overflow code 2.
                val maxLineCount = lines ?: Int.MAX_VALUE
                val overflow = if (lines != null) 2 else 1
                // The trailing integer arguments pack flags. The first carries text's slot, the
                // second carries bits 10 to 12, which cover the textAlign slot, shifted left by
                // 18. The third carries bits 4 to 6, which cover the textStyle slot, shifted left
                // by 15, followed by the constant 54780.
                Q_2.b(
                    text,
                    if (marqueeOn) androidx.compose.foundation.a.c(companion, 62) else companion,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    align,
                    0L,
                    overflow,
                    false,
                    maxLineCount,
                    0,
                    null,
                    textStyle,
                    composer,
                    (flags and 0xe) or ((flags shl 18) and 0x70000000),
                    (flags shl 15) and 0x380000,
                    54780,
                )
                composer.p(true)
            }
            // composer.r() may return null. When it does not, scope.d_3 receives J7.f built from
            // the resolved values, with defaults already applied, together with the caller's
            // original changed and defaultMask.
            val scope: l0_2? = composer.r()
            if (scope != null) {
                scope.d_3 = J7.f(text, textStyle, lines, align, boxModifier, marqueeOn, changed, defaultMask)
            }
        }

        @JvmStatic
        fun MessageText(message: String, modifier: G0.m_2?, composer: o_2, changed: Int) {
            composer.S(592021960)
            // Only message's slot is computed here, and 0x30 is forced in. The skip test at (flags
            // and 0x13) == 18 therefore depends on message's slot and on composer.x().
            val flags = (if ((changed and 6) == 0) (if (composer.f(message)) 4 else 2) or changed else changed) or 0x30
            val resultModifier: G0.m_2?
            if ((flags and 0x13) == 18 && composer.x()) {
                composer.L()
                // On the skip path the caller's modifier is kept. On the emitting path the box is
                // built from c_2.a_3 instead, and resultModifier becomes G0.j_2.a.
                resultModifier = modifier
            } else {
                val companion = G0.j_2.a
                // The background colour is read through Ba.a.c from a color resource, and its
                // shape comes from m0.e_2.a sized by Dimensions.scaled(4). The text inside is
                // padded by Dimensions.scaled(8).
                val background = androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.a_3),
                    Ba.a.c(2131100878, composer),
                    m0.e_2.a(Dimensions.scaled(4)),
                )
                val measurePolicy: D_2 = n_2.e(G0.a.a, false)
                val compositeKey = composer.P
                val localMap: g0_2 = composer.m()
                val materialized = G0.o_2.d(background, composer)
                val factory = f1.i_2.b
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                u0.d.R(measurePolicy, f1.i_2.f, composer)
                u0.d.R(localMap, f1.i_2.e, composer)
                val setCompositeKey = f1.i_2.i
                if (composer.O || composer.G() != compositeKey) {
                    ZB.o(compositeKey, composer, compositeKey, setCompositeKey)
                }
                u0.d.R(materialized, f1.i_2.c, composer)
                val color = Ba.a.c(2131100881, composer)
                // The style is read from the typography provided under
                // ThemeLocals.LocalTypography. The cast throws ClassCastException if a different
                // type is provided there.
                val style = (composer.k(ThemeLocals.LocalTypography) as AppTypography).body.medium
                Q_2.b(
                    message,
                    androidx.compose.foundation.layout.b.b(companion, Dimensions.scaled(8)),
                    color,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer,
                    flags and 0xe,
                    0,
                    65528,
                )
                composer.p(true)
                resultModifier = companion
            }
            val scope: l0_2? = composer.r()
            if (scope != null) {
                // The scope receives K7.t_2 built from message, resultModifier, the caller's
                // changed and the constant 2.
                scope.d_3 = K7.t_2(message, resultModifier, changed, 2)
            }
        }

        // endregion

        // region Custom sections
        @JvmStatic
        fun loadCustomSections(json: JSONObject) {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // A value that is not a JSON object makes optJSONObject return null, and that key
                // is skipped.
                val entry = json.optJSONObject(key)
                if (entry != null) {
                    // optString returns an empty string for a missing key. An entry without "k"
                    // therefore adds nothing, and a missing "v" becomes an empty value.
                    val k: String = entry.optString("k")
                    val v: String = entry.optString("v")
                    if (k.isNotEmpty()) {
                        // Rules are appended to the list from KeyValueRule.getAll(). For
                        // {"promo":{"k":"a,b","v":"x"}} this adds KeyValueRule("promo", ["a","b"],
                        // "x"). split keeps surrounding spaces, so "a, b" yields "a" and " b".
                        KeyValueRule.getAll().add(
                            KeyValueRule(
                                key,
                                k.split(","),
                                v,
                            ),
                        )
                    }
                }
            }
        }

        // endregion

        // region Load Payload
        @JvmStatic
        fun buildAdPreload(index: Int, layoutId: Int, adUnitIds: List<String>): ModuleValue {
            // Indexes 0, 1 and 3 read the multi-floor and realtime flags for content 1, 2 and 4.
            // Any other index keeps every id and turns realtime off.
            val adUnitListData: Pair<List<String>, Boolean> = when (index) {
                // With multi-floor off, only the last id is kept, so [x, y, z] becomes [z]. On an
                // empty list, last() throws NoSuchElementException before the empty check below is
                // reached.
                0 -> if (!AdRemoteConfig.getBoolean(ObContent1MultiFloorKey)) {
                    listOf(adUnitIds.last())
                } else {
                    adUnitIds
                } to AdRemoteConfig.getBoolean(ObContent1RealtimeKey)

                1 -> if (!AdRemoteConfig.getBoolean(ObContent2MultiFloorKey)) {
                    listOf(adUnitIds.last())
                } else {
                    adUnitIds
                } to AdRemoteConfig.getBoolean(ObContent2RealtimeKey)

                3 -> {
                    val flag = if (!AdRemoteConfig.getBoolean(ObContent4MultiFloorKey)) {
                        listOf(adUnitIds.last())
                    } else {
                        adUnitIds
                    }
                    flag to AdRemoteConfig.getBoolean(ObContent4RealtimeKey)
                }

                else -> adUnitIds to false
            }
            val (flag, realTimeEnable) = adUnitListData
            // Only an empty list that keeps every id, from the else branch or with multi-floor on,
            // reaches this throw.
            return if (flag.isEmpty()) {
                throw Throwable("No ad unit id provided")
            } else {
                // The preload key is one-based, so index 3 yields
                // PRELOAD_KEY_OB_CONTENT_BY_INDEX_4 and index 2 yields ..._3 with realtime off.
                ModuleValue(
                    when (flag.size) {
                        2 -> {
                            TwoFloorAdUnit(
                                flag[0],
                                flag[1],
                            )
                        }

                        3 -> {
                            ThreeFloorAdUnit(
                                flag[0],
                                flag[1],
                                flag[2],
                            )
                        }

                        else -> {
                            SingleAdUnit(flag[0])
                        }
                    },
                    layoutId,
                    null,
                    true,
                    "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${index + 1}",
                    realTimeEnable,
                )
            }

        }

        @JvmStatic
        fun buildPreloadFromKey(preloadKey: String): ModuleValue? {
            // The first NativeFullScreenPlacement in the AdManager config is used, and null is
            // returned when there is none.
            val placement = ((AdManager.instance.getConfig().placements.items as Iterable<*>).firstOrNull {
                it is NativeFullScreenPlacement
            } as AdPlacement?)
                ?: return null
            val adUnitId: String
            val realTimeEnable: Boolean
            // The key picks an ad unit position: the 2FLOOR key reads index 0, _1 reads 1 and _2
            // reads 2. Any other key reads index 3 with the default realtime flag. A list too
            // short for the chosen index throws IndexOutOfBoundsException.
            when (preloadKey) {
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                    adUnitId = placement.getUnitConfig().adUnitIds[0] as String
                    realTimeEnable = AdRemoteConfig.getBoolean(NativeObFullScr2FloorRealtimeKey)
                }

                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                    adUnitId = placement.getUnitConfig().adUnitIds[1] as String
                    realTimeEnable = AdRemoteConfig.getBoolean(NativeObFullScr2Floor1RealtimeKey)
                }

                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                    adUnitId = placement.getUnitConfig().adUnitIds[2] as String

                    realTimeEnable = AdRemoteConfig.getBoolean(NativeObFullScr2Floor2RealtimeKey)
                }

                else -> {
                    adUnitId = placement.getUnitConfig().adUnitIds[3] as String

                    realTimeEnable = AdRemoteConfig.getBoolean(NativeObFullScrDefaultRealtimeKey)
                }
            }
            // The layout always comes from AdLayout.LAYOUT_1, and the given preloadKey is stored
            // unchanged.
            val loadId = placement.getUnitConfig().getLayoutId(AdLayout.LAYOUT_1)
            return ModuleValue(
                (SingleAdUnit(adUnitId)),
                loadId,
                null,
                true,
                preloadKey,
                realTimeEnable,
            )
        }
        // endregion

        // region Config & analytics
        @JvmStatic
        fun loadPayWallConfig(context: Context): VslPayWallConfig? {
            // A nonempty remote string is parsed with m_2().c. If parsing throws, the error is
            // logged and the raw resource is read instead, and an empty string goes straight to
            // the resource. A null parse result is returned without falling back.
            return if (BillingRemoteConfig.getString(PayWallConfigKey).length > 0) {
                try {
                    m_2().c(
                        VslPayWallConfig::class.java,
                        BillingRemoteConfig.getString(PayWallConfigKey),
                    ) as VslPayWallConfig?
                } catch (e: Exception) {
                    Log.e("VslBilling_PayWallConfig", "e: Get from remote error: $e", e)
                    readLocalPayWallConfig(context)
                }
            } else {
                readLocalPayWallConfig(context)
            }
        }

        @JvmStatic
        fun readLocalPayWallConfig(context: Context): VslPayWallConfig? {
            var vslPayWallConfig: VslPayWallConfig? = null
            try {
                val openRawResource = context.getResources()
                    .openRawResource(com.elrino.billing.R.raw.vsl_pay_wall_config_local)
                // use closes the reader, and with it the resource stream, even when ff.d.e0
                // throws.
                val json = BufferedReader(InputStreamReader(openRawResource, Charsets.UTF_8), 8192)
                    .use { ff.d.e0(it) }
                vslPayWallConfig = m_2().c(
                    VslPayWallConfig::class.java,
                    json,
                ) as VslPayWallConfig?
            } catch (e: Exception) {
                // Any failure, such as a missing resource or a parse exception, is logged and null
                // is returned.
                Log.e("VslBilling_PayWallConfig", "e: Get from local error: $e", e)
            }
            return vslPayWallConfig
        }

        @JvmStatic
        fun readLocalPayWallSystem(context: Context): VslPayWallSystem? {
            // Follows the same read-and-parse steps as readLocalPayWallConfig, on the
            // design-system raw resource and with its own log tag.
            var vslPayWallSystem: VslPayWallSystem? = null
            try {
                val openRawResource = context.getResources()
                    .openRawResource(com.elrino.billing.R.raw.vsl_pay_wall_design_system_local)
                val json = BufferedReader(InputStreamReader(openRawResource, Charsets.UTF_8), 8192)
                    .use { ff.d.e0(it) }
                vslPayWallSystem = m_2().c(
                    VslPayWallSystem::class.java,
                    json,
                ) as VslPayWallSystem?
            } catch (e: Exception) {
                Log.e("VslBilling_PayWallDesignSystem", "e: Get from local error: $e", e)
            }
            return vslPayWallSystem
        }

        @JvmStatic
        fun formatPriceLocalized(productId: String, productType: Int, divisor: Double): String {
            // Micros are divided by one million and then by divisor. For example, 59,990,000
            // micros with divisor 12 comes to roughly 5 and prints as 5 once fraction digits are
            // dropped.
            val price =
                PurchaseManager.getInstance().getPriceMicros(productType, productId) / 1000000 / divisor
            val currency = PurchaseManager.getInstance().getCurrency(productType, productId)
            // Uses the default-locale currency format with no fraction digits. An empty currency
            // code falls back to USD, and an unknown code makes Currency.getInstance throw
            // IllegalArgumentException.
            val currencyInstance: NumberFormat = NumberFormat.getCurrencyInstance()
            currencyInstance.maximumFractionDigits = 0
            if (currency.isEmpty()) {
                currencyInstance.currency = Currency.getInstance(Locale("en", "US"))
            } else {
                currencyInstance.currency = Currency.getInstance(currency)
            }
            return currencyInstance.format(price)
        }

        /**
         * Holds null until assigned, and logAnalyticsEvent reads it on every call.
         */
        @JvmField
        var analytics: FirebaseAnalytics? = null

        @JvmStatic
        fun logAnalyticsEvent(bundle: Bundle, name: String) {
            // The !! throws NullPointerException if analytics was never set. Otherwise bundle and
            // name are passed to analytics.a.
            analytics!!.a(bundle, name)
        }

        /**
         * Marks the text size as unset and strips embedded size spans from the text.
         */
        @JvmStatic
        fun clearTextSizeSpans(builder: J2.a) {
            // k gets -Float.MAX_VALUE, the same sentinel that scaleByMode passes through
            // untouched.
            builder.k = -Float.MAX_VALUE
            builder.j = Int.MIN_VALUE
            val text = builder.a
            if (text is Spanned) {
                // A Spanned that cannot be modified is copied into a SpannableString so its spans
                // can be removed. Text that is not Spanned at all is left as it is.
                if (text !is Spannable) {
                    builder.a = SpannableString.valueOf(text)
                }
                val spannable = builder.a as Spannable
                // Querying with Any collects every span, and only AbsoluteSizeSpan and
                // RelativeSizeSpan are removed, so other spans remain.
                for (next in spannable.getSpans(0, spannable.length, Any::class.java)) {
                    if (next is AbsoluteSizeSpan || next is RelativeSizeSpan) {
                        spannable.removeSpan(next)
                    }
                }
            }
        }

        // endregion

        // region Misc
        @JvmStatic
        fun scaleByMode(type: Int, secondaryScale: Int, primaryScale: Int, value: Float): Float {
            // -Float.MAX_VALUE passes through as an unset marker. Type 0 scales by primaryScale, 1
            // by secondaryScale and 2 keeps the value, while any other type returns the marker.
            // For example, type 0 with primaryScale 3 and value 12 gives 36.
            return if (value == -Float.MAX_VALUE) {
                -Float.MAX_VALUE
            } else if (type == 0) {
                value * primaryScale.toFloat()
            } else if (type == 1) {
                value * secondaryScale.toFloat()
            } else if (type == 2) {
                value
            } else {
                -Float.MAX_VALUE
            }
        }

        @JvmStatic
        fun saveCloudBridgeSettings(hashMap: HashMap<String?, Any?>) {
            val context = com.facebook.s.a()
            val orCreateSharedPreferences: SharedPreferences? =
                context.getSharedPreferences(
                    "com.facebook.sdk.CloudBridgeSavedCredentials",
                    0
                )
            // Without a preferences object, nothing is stored or logged.
            if (orCreateSharedPreferences == null) {
                return
            }
            val datasetId: Any? = hashMap["dataset_id"]
            val endpoint: Any? = hashMap["endpoint"]
            val accessKey: Any? = hashMap["access_key"]
            // All three keys must be present and non-null, otherwise nothing is written. Values
            // are stored through toString, and apply commits the edit asynchronously.
            if (datasetId != null && endpoint != null && accessKey != null) {
                val edit: SharedPreferences.Editor = orCreateSharedPreferences.edit()
                edit.putString("dataset_id", datasetId.toString())
                edit.putString("endpoint", endpoint.toString())
                edit.putString("access_key", accessKey.toString())
                edit.apply()
                // The log shows the dataset id and the endpoint, but a fixed mask string is passed
                // in place of the access key.
                A_2.w(
                    E_2.APP_EVENTS,
                    "Ve.d",
                    " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                    datasetId,
                    endpoint,
                    "****"
                )
            }
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Jh.c_2<*>) {
            // An unfinished future throws IllegalStateException instead of blocking.
            if (!future.isDone) {
                throw IllegalStateException(Eg.g_2.l("Future was expected to be done: %s", future))
            }
            var interrupted = false
            // get() is retried after each InterruptedException, and the interrupt is remembered
            // and set again on the thread once get returns or throws. ExecutionException and other
            // failures propagate to the caller, and the value itself is discarded.
            while (true) {
                try {
                    future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return
            }
        }

        @JvmStatic
        fun casNext(
            atomicReferenceFieldUpdater: AtomicReferenceFieldUpdater<D1_2<*>, Any?>,
            target: D1_2<*>?,
            expect: Any?,
            update: Any?,
        ): Boolean {
            // compareAndSet compares by identity. When it fails while the field still holds
            // expect, the loop retries. Once the field holds anything else, false is returned, and
            // true means update was stored.
            while (!atomicReferenceFieldUpdater.compareAndSet(target, expect, update)) {
                if (atomicReferenceFieldUpdater.get(target) !== expect) {
                    if (atomicReferenceFieldUpdater.get(target) === expect) {
                        continue
                    }
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun wrapToRange(value: Int): Int {
            // Maps 0 to 1, 1 to 2 and 2 to 3. Any other value, such as 5 or -1, gives 1.
            for (candidate in intArrayOf(1, 2, 3)) {
                if (candidate - 1 == value) {
                    return candidate
                }
            }
            return 1
        }

        @JvmStatic
        fun showWithAnimation(appCompatTextView: AppCompatTextView) {
            // 0 is View.VISIBLE, so the view becomes visible before the animation starts.
            appCompatTextView.visibility = 0
            val loadAnimation: Animation = AnimationUtils.loadAnimation(
                appCompatTextView.context, 2130771980
            )
            // The listener is attached before startAnimation so that it receives this run's
            // callbacks.
            loadAnimation.setAnimationListener(ShowAnimationListener(appCompatTextView, 0))
            appCompatTextView.startAnimation(loadAnimation)
        }

        // endregion
    }
}

/*
 * Groups static helpers with a small abstract base class whose instance methods change a view's
 * alpha and flags. writeHeaders writes a cached response as newline-terminated text, and
 * readHeaders reads the same fields back in the same order. parseStatusLine turns an HTTP/1.x or
 * ICY status line into a StatusLine. The ad-analytics methods build Bundles and pass them to
 * FirebaseAnalytics, k_2, Adjust and AppsFlyer. logPaidAdValue also keeps running revenue totals
 * in a private preferences file that logTotalRevenueEvent reads, and in GlobalState.scale. The
 * preload getters build AdPreloadRequest objects from the lfo1 and lfo2 native ad configs, and the
 * remaining helpers adjust views, system bars and text animations.
 */
package app.ads.analytics

import app.interstitial.AdUnitIdSingle
import admob.AdValue
import admob.ResponseInfo
import app.ads.AdFormat
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.TextView
import appsflyer.AppsflyerTracker
import cache.ResponseHeaders
import app.vsl.ui.ResponseReader
import cameracompat.CharacteristicsCompat
import camerainfo.CameraInfoHolder
import app.image.target.CallbackAdapter
import app.image.target.DebouncedClickListener
import client.AdRequestParcel
import app.tasks.AdSettingsHolder
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.facebook.appevents.k_2
import com.google.android.gms.internal.ads.Bd_2
import com.google.android.gms.internal.ads.Cq
import com.google.android.gms.internal.ads.fl_2
import com.google.android.gms.internal.ads.z7_2
import com.google.android.gms.internal.play_billing.i0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import app.config6.AdsConfigDefaults
import app.config6.ShowLfo1NativeHigh1Flag
import app.config6.ShowLfo1NativeHigh2Flag
import app.config6.ShowLfo1NativeHighFlag
import app.config6.ShowLfo2NativeAdsFlag
import app.config6.ShowLfo2NativeHigh1Flag
import app.config6.ShowLfo2NativeHigh2Flag
import app.config6.ShowLfo2NativeHighFlag
import app.ads6.AdManager
import di.AppComponent
import http.StatusLine
import app.view2.InsetsControllerApi21
import app.view2.InsetsControllerApi26
import app.view2.InsetsControllerApi30
import app.view2.InsetsControllerApi35
import keyboard.SoftKeyboardController
import maps.AnalyticsBundleFactory
import adrequest.AdPreloadRequest
import app.ui.common2.InAppUpdatePrefs
import protocol.HttpProtocol
import quirks.FlashUnderflowQuirk
import quirks.QuirkRegistry
import app.state.GlobalState
import stream.DataSink
import stream.DataSource
import strings.StringConcat
import app.binding.AppSupport
import systembars.SystemBarsController
import app.task.AdjustSettings
import task.LogEventTask
import text.TextConcat
import androidx.appcompat.app.AppCompatActivity
import util.HashCombiner
import viewcompat.UiEvent
import java.lang.reflect.Field
import java.net.ProtocolException
import java.nio.BufferUnderflowException
import java.util.HashMap
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The class is abstract, but its three instance methods are open and have bodies. They share the
 * companion fields, so a failure found through one instance changes the behaviour of every other
 * instance.
 */
abstract class PreloadKeys {

    companion object {

        /**
         * Set to true after the first reflective lookup of mViewFlags, whether or not that lookup
         * succeeded, so the lookup is never repeated.
         */
        @JvmField
        var viewFlagsFetched = false

        /**
         * Holds the accessible mViewFlags field once fetchViewFlagsField has found it. It stays
         * null if the field does not exist, and setViewFlags then does nothing.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Starts as true and is turned off for good the first time UiEvent throws
         * NoSuchMethodError. After that, both alpha methods go straight to View.alpha.
         */
        @JvmField
        var alphaSupported = true

        private const val TAG = "ElrinoLogEventManager"

        /**
         * Reads the layout that writeHeaders produces, so the two must stay in step. The three
         * leading lines are parsed as Int, Long and Long in that order, and toInt or toLong throws
         * NumberFormatException on a line that is not a number.
         */
        @JvmStatic
        fun readHeaders(bufferedSource: DataSource): ResponseReader {
            return ResponseReader(
                bufferedSource.readLineStrict(Long.MAX_VALUE).toInt(),
                bufferedSource.readLineStrict(Long.MAX_VALUE).toLong(),
                bufferedSource.readLineStrict(Long.MAX_VALUE).toLong(),
                ResponseHeaders(readHeaderMap(bufferedSource).toMap()),
                null,
                null
            )
        }

        /**
         * Reads a line holding the number of header lines, then reads exactly that many header
         * lines. Each line is split at its first colon: the name is trimmed and lowercased, and
         * the value is kept untrimmed. Repeated names build one list, so "Set-Cookie:a" and
         * "set-cookie:b" give "set-cookie" -> ["a", "b"].
         */
        private fun readHeaderMap(bufferedSource: DataSource): MutableMap<String, MutableList<String>> {
            val result: MutableMap<String, MutableList<String>> = mutableMapOf()
            val headerCount = bufferedSource.readLineStrict(Long.MAX_VALUE).toInt()
            repeat(headerCount) {
                val line = bufferedSource.readLineStrict(Long.MAX_VALUE)
                val colon = line.indexOf(':', ignoreCase = false, startIndex = 0)
                // A header line with no colon fails the whole read instead of being skipped.
                if (colon == -1) {
                    throw IllegalArgumentException("Unexpected header: $line")
                }
                val name = line.substring(0, colon).trim()
                val value = line.substring(colon + 1)
                // Lowercasing the key merges header names that differ only in case.
                val mutableList = result.getOrPut(name.lowercase()) { mutableListOf() }
                mutableList.add(value)
            }
            return result
        }

        @JvmStatic
        fun writeHeaders(response: ResponseReader, bufferedSink: DataSink) {
            // the response code and the request/response times
            bufferedSink.writeDecimal(response.responseCode.toLong())
            bufferedSink.writeByte(10)
            bufferedSink.writeDecimal(response.sentRequestMillis)
            bufferedSink.writeByte(10)
            bufferedSink.writeDecimal(response.receivedResponseMillis)
            bufferedSink.writeByte(10)
            // the number of response header fields
            val headers = response.headers
            // The count is the sum of all list sizes rather than the number of names, because
            // readHeaderMap reads one line per value.
            val fieldCount = headers.map.entries.sumOf { (_, value) -> value.size }
            bufferedSink.writeDecimal(fieldCount.toLong())
            bufferedSink.writeByte(10)
            // the header fields
            headers.map.forEach { (name, values) ->
                values.forEach { value ->
                    // the field name
                    bufferedSink.writeText(name)
                    // No space is written after the colon, and readHeaderMap keeps everything
                    // after the colon as the value. The value therefore comes back exactly as
                    // written.
                    bufferedSink.writeText(":")
                    // the field value
                    bufferedSink.writeText(value)
                    bufferedSink.writeByte(10)
                }
            }
        }

        @JvmStatic
        fun parseRequesterType(adInfoBundle: Bundle): Int {
            var requesterType = 2
            val admobBundle = adInfoBundle.getBundle("com.google.ads.mediation.admob.AdMobAdapter")

            val queryInfoTypeKey = (admobBundle ?: adInfoBundle).getString("query_info_type")

            if (TextUtils.isEmpty(queryInfoTypeKey)) {
                return requesterType
            }

            // Map the requesterTypeKey to an actual requester type.
            when (queryInfoTypeKey) {
                "requester_type_0" -> requesterType = 1
                "requester_type_1" -> requesterType = 3
                "requester_type_2" -> requesterType = 4
                "requester_type_3" -> requesterType = 5
                "requester_type_4" -> requesterType = 6
                "requester_type_5" -> requesterType = 7
                "requester_type_6" -> requesterType = 8
                "requester_type_7" -> requesterType = 9
                "requester_type_8" -> requesterType = 10
            }

            return requesterType
        }

        @JvmStatic
        fun escapeBytes(bytes: i0_2): String {
            // The builder starts with capacity bytes.e(), which fits the output when no value
            // needs an escape.
            val escaped = StringBuilder(bytes.e())
            var i = 0
            while (i < bytes.e()) {
                val b = bytes.a(i).toInt()
                when (b) {
                    13 -> escaped.append("\\r")
                    9 -> escaped.append("\\t")
                    10 -> escaped.append("\\n")
                    7 -> escaped.append("\\a")
                    8 -> escaped.append("\\b")
                    11 -> escaped.append("\\v")
                    12 -> escaped.append("\\f")
                    34 -> escaped.append("\\\"")
                    39 -> escaped.append("\\'")
                    92 -> escaped.append("\\\\")
                    else -> if (b < 32 || b > 126) {
                        // octal escape of the byte
                        escaped.append('\\')
                            .append((((b ushr 6) and 3) + 48).toChar())
                            .append((((b ushr 3) and 7) + 48).toChar())
                            .append(((b and 7) + 48).toChar())
                    } else {
                        // Only values from 32 to 126 reach here, so toChar gives the same
                        // printable ASCII character.
                        escaped.append(b.toChar())
                    }
                }
                i++
            }
            return escaped.toString()
        }

        @JvmStatic
        fun formatNullReferenceMessage(vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                // A null argument becomes the literal text "null" instead of being passed to
                // toString.
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // When toString throws, the argument is shown as its class name, "@" and
                        // its hex identity hash code. The exception is logged as a warning and
                        // does not reach the caller.
                        val objectName = StringConcat.join(
                            arg.javaClass.name,
                            "@",
                            Integer.toHexString(System.identityHashCode(arg))
                        )
                        Logger.getLogger("com.google.common.base.Strings").logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for " + objectName,
                            e
                        )
                        TextConcat.join("<", objectName, " threw ", e.javaClass.name, ">")
                    }
                }
            }
            val template = "expected a non-null reference"
            // The capacity allows 16 characters per argument plus 29, which is the length of the
            // template.
            val builder = StringBuilder(values.size * 16 + 29)
            var templateStart = 0
            var argIndex = 0
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            // 29 is the template's full length, so this copies whatever text follows the last
            // placeholder that was used.
            builder.append(template, templateStart, 29)
            // arguments without a placeholder are appended in square brackets
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (rest in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun formatRequesterType(requesterTypeKey: String?): String? {
            if (TextUtils.isEmpty(requesterTypeKey)) {
                return "unspecified"
            }
            return when (requesterTypeKey) {
                "requester_type_0" -> "0"
                "requester_type_1" -> "1"
                "requester_type_2" -> "2"
                "requester_type_3" -> "3"
                "requester_type_4" -> "4"
                "requester_type_5" -> "5"
                "requester_type_6" -> "6"
                "requester_type_7" -> "7"
                "requester_type_8" -> "8"
                else -> requesterTypeKey
            }
        }

        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): StatusLine {
            val codeStart: Int
            var protocol = HttpProtocol.HTTP_1_0
            if (statusLine.startsWith("HTTP/1.")) {
                codeStart = 9
                // The length check runs first, so an eight-character line such as "HTTP/1.1" is
                // rejected before index 8 is read.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                val httpMinorVersion = statusLine[7] - '0'
                // Only the minor versions 0 and 1 are accepted. Version 0 keeps the HTTP_1_0
                // default.
                if (httpMinorVersion != 0) {
                    if (httpMinorVersion != 1) {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }
                    protocol = HttpProtocol.HTTP_1_1
                }
            } else {
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                codeStart = 4
            }
            val codeEnd = codeStart + 3
            // A line that ends before three code digits, such as "ICY 20", is rejected.
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code = try {
                statusLine.substring(codeStart, codeEnd).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val message: String
            // The message is optional. With exactly three digits and nothing after them, it is
            // empty, so "HTTP/1.0 200" is valid. Any text after the code must start with a space.
            if (statusLine.length > codeEnd) {
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // codeStart + 4 is the index just past the separating space after the code.
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }
            return StatusLine(protocol, code, message)
        }

        @JvmStatic
        fun isFlashAvailable(cameraCharacteristics: CameraInfoHolder): Boolean {
            val keyContainedInCharacteristics: Boolean? =
                try {
                    (cameraCharacteristics.characteristics as CharacteristicsCompat)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE) as Boolean?
                } catch (originalException: BufferUnderflowException) {
                    // A BufferUnderflowException during the read means there is no flash either
                    // way. When the quirk registry lists FlashUnderflowQuirk, the exception is
                    // expected and only a debug line is logged. Otherwise it is logged as an error
                    // together with the exception.
                    if (QuirkRegistry.instance.get(FlashUnderflowQuirk::class.java) != null) {
                        HashCombiner.logDebug(
                            "FlashAvailability",
                            String.format(
                                "Device is known to throw an exception while checking flash availability."
                                        + " Flash is not available."
                                        + " [Manufacturer: %s, Model: %s, API Level: %d].",
                                Build.MANUFACTURER, Build.MODEL,
                                Build.VERSION.SDK_INT
                            )
                        )
                    } else {
                        HashCombiner.logError(
                            "FlashAvailability",
                            String.format(
                                "Exception thrown while checking for flash availability on "
                                        + "device not known to throw exceptions during this check. "
                                        + "Please file an issue at "
                                        + "https://issuetracker.google.com/issues/new?component=618491&template=1257717 "
                                        + "with this error message [Manufacturer: %s, Model: %s, "
                                        + "API Level: %d].\n"
                                        + "Flash is not available.",
                                Build.MANUFACTURER,
                                Build.MODEL,
                                Build.VERSION.SDK_INT
                            ),
                            originalException
                        )
                    }
                    false
                }
            // A missing key returns null, which is also treated as no flash and logged as a
            // warning.
            if (keyContainedInCharacteristics == null) {
                HashCombiner.logWarning(
                    "FlashAvailability",
                    "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
                )
                return false
            }
            return keyContainedInCharacteristics
        }

        @JvmStatic
        fun postLogEvent(fl: fl_2?, str: String?, vararg pairArr: Pair<String?, Any?>?) {
            if (AdSettingsHolder.instance.flags.get(z7_2.b7) as Boolean) {
                Bd_2.a.execute(LogEventTask(fl, str, pairArr, 25))
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String) {
            Log.e("AIService_${tag}", message)
        }

        @JvmStatic
        fun logInfo(tag: String, message: String) {
            Log.i("AIService_${tag}", message)
        }

        @JvmStatic
        fun getAdFormatType(adObj: Cq): Int {
            return when {
                adObj.r -> 2
                else -> {
                    val s = adObj.d
                    val mediation = s.adInfo
                    val sourceUnit = s.adString
                    when {
                        mediation == null && sourceUnit == null -> 1
                        mediation != null && sourceUnit != null -> 5
                        mediation != null -> 3
                        else -> 4
                    }
                }
            }
        }

        @JvmStatic
        fun getQueryInfoType(queryInfo: AdRequestParcel?): String? {
            val extras = queryInfo?.extras
            return if (extras != null) extras.getString("query_info_type") else "unspecified"
        }

        @JvmStatic
        fun logPaidAdValue(
            context: Context,
            adValuePrecisionMicros: Float,
            precisionTypeInt: Int,
            adUnitId: String?,
            mNetworkName: String?,
            adPlaceForm: String?,
            adSourceUnitId: String?,
            adType: AdFormat,
            adSource: String?,
        ) {
            // Only the log message uses the masked unit id. Both bundles below still carry the
            // full adUnitId.
            val adUnitIdMask = InAppUpdatePrefs.maskSecret(adUnitId)
            @SuppressLint("DefaultLocale")
            val logMessage = String.format(
                "Paid event of value %.0f microcents in currency USD of precision %s%n" +
                        " occurred for ad unit %s from ad network %s." +
                        "mediation provider: %s . adSource = %s . adSourceUnitId = %s",
                adValuePrecisionMicros,
                precisionTypeInt,
                adUnitIdMask,
                mNetworkName,
                adPlaceForm,
                adSource,
                adSourceUnitId
            )
            Log.i(TAG, logMessage)
            val bundle = Bundle()
            bundle.putDouble("valuemicros", adValuePrecisionMicros.toDouble())
            bundle.putString("currency", "USD")
            bundle.putInt("precision", precisionTypeInt)
            bundle.putString("adunitid", adUnitId)
            bundle.putString("network", mNetworkName)
            bundle.putString("ad_platform", adPlaceForm)
            bundle.putString("ad_source_unit_id", adSourceUnitId)
            bundle.putString("ad_format", adType.toString())
            bundle.putString("ad_source", adSource)

            val valueMicros = adValuePrecisionMicros.toDouble()
            val value: Double
            // The comparison is exact and case-sensitive. An AdMob impression of 25000 micros
            // gives 0.025, while the same number from any other platform is sent as 25000.
            if (adPlaceForm == "Admob") {
                value = valueMicros / 1000000
            } else {
                value = valueMicros
            }

            val bundleFb = Bundle()
            bundleFb.putDouble("value", value)
            bundleFb.putString("currency", "USD")
            bundleFb.putInt("precision", precisionTypeInt)
            bundleFb.putString("adunitid", adUnitId)
            bundleFb.putString("network", mNetworkName)
            bundleFb.putString("ad_platform", adPlaceForm)
            bundleFb.putString("ad_source_unit_id", adSourceUnitId)
            bundleFb.putString("ad_format", adType.toString())
            bundleFb.putString("ad_source", adSource)

            val adjust =
                AdManager.getInstance().config.adjustConfig as AdjustSettings?
            adjust?.let {
                val ajEvent = AdjustEvent(it.eventToken)
                ajEvent.setRevenue(value, "USD")
                Adjust.trackEvent(ajEvent)
            }
            FirebaseAnalytics.getInstance(context).a(bundleFb, "paid_ad_impression_value")
            k_2(context, null).d(bundleFb, "paid_ad_impression_value")

            FirebaseAnalytics.getInstance(context).a(bundle, "paid_ad_impression")
            if (AdManager.getInstance().adStore != null) {
                val k = AdManager.getInstance().adStore
            }
            k_2(context, null).d(bundle, "paid_ad_impression")

            val sharedPref =
                context.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE)
            // This running total is always kept in currency units: micros are divided by 1,000,000
            // even when adPlaceForm is not "Admob". 25000 micros therefore adds 0.025 to the
            // stored float.
            val totalRevenue =
                (valueMicros / 1000000 + sharedPref.getFloat("KEY_CURRENT_TOTAL_REVENUE_AD", 0f)).toFloat()
            sharedPref.edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_AD", totalRevenue).apply()

            // This must run after the apply above, because logTotalRevenueEvent reads the new
            // total back from the same preferences.
            logTotalRevenueEvent(context, "event_current_total_revenue_ad")

            // GlobalState.scale collects raw micros across calls and is mirrored to
            // KEY_CURRENT_TOTAL_REVENUE_001_AD after each impression.
            GlobalState.scale += adValuePrecisionMicros

            val totalRevenue001 = GlobalState.scale
            context.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE).edit().putFloat(
                "KEY_CURRENT_TOTAL_REVENUE_001_AD", totalRevenue001
            ).apply()

            val revenue001 = GlobalState.scale / 1000000
            // The event fires once the collected amount reaches one cent. For example, impressions
            // of 4000, 4000 and 4000 micros reach 12000, so revenue001 is 0.012. The event is sent
            // with 0.012, and both the in-memory and stored counters go back to 0.
            if (revenue001 >= 0.01) {
                GlobalState.scale = 0f
                context.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE).edit()
                    .putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0f).apply()
                val params001 = Bundle().apply {
                    putFloat("value", revenue001)
                }
                FirebaseAnalytics.getInstance(context).a(params001, "paid_ad_impression_value_001")
                k_2(context, null).d(params001, "paid_ad_impression_value_001")
            }

            // KEY_INSTALL_TIME is read with a default of 0. If it was never stored, the time since
            // 0 exceeds both thresholds below, and both one-time events go out on the next
            // impression.
            val installTime =
                context.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE)
                    .getLong("KEY_INSTALL_TIME", 0)
            val checkHasPushTotalRevenue3D =
                context.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE)
                    .getBoolean("KEY_PUSH_EVENT_REVENUE_3_DAY", false)

            // Each milestone event is sent at most once, because its Boolean is set to true right
            // after sending. The check runs only when a paid impression arrives, not at the moment
            // three days pass.
            if (!checkHasPushTotalRevenue3D && System.currentTimeMillis() - installTime >= 3 * 24 * 60 * 60 * 1000L) {
                Log.d(TAG, "logTotalRevenueAdAt3DaysIfNeed: ")
                logTotalRevenueEvent(context, "event_total_revenue_ad_in_3_days")
                context.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE).edit()
                    .putBoolean("KEY_PUSH_EVENT_REVENUE_3_DAY", true).apply()
            }

            val checkHasPushTotalRevenue7D =
                context.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE)
                    .getBoolean("KEY_PUSH_EVENT_REVENUE_7_DAY", false)

            // Works the same way as the three-day check, with a threshold of seven days.
            if (!checkHasPushTotalRevenue7D && System.currentTimeMillis() - installTime >= 7 * 24 * 60 * 60 * 1000L) {
                Log.d(TAG, "logTotalRevenueAdAt7DaysIfNeed: ")
                logTotalRevenueEvent(context, "event_total_revenue_ad_in_7_days")
                context.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE).edit()
                    .putBoolean("KEY_PUSH_EVENT_REVENUE_7_DAY", true).apply()
            }
        }

        @JvmStatic
        fun logClickAdsEvent(context: Context, adUnitId: String?) {
            Log.d(TAG, String.format("User click ad for ad unit %s.", InAppUpdatePrefs.maskSecret(adUnitId)))
            val bundle = Bundle()
            bundle.putString("ad_unit_id", adUnitId)
            FirebaseAnalytics.getInstance(context).a(bundle, "event_user_click_ads")
            k_2(context, null).d(bundle, "event_user_click_ads")
        }

        @JvmStatic
        fun logTotalRevenueEvent(context: Context, eventName: String) {
            val revenue = context.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE)
                .getFloat("KEY_CURRENT_TOTAL_REVENUE_AD", 0f)
            val params = Bundle().apply {
                putFloat("value", revenue)
            }
            FirebaseAnalytics.getInstance(context).a(params, eventName)
            k_2(context, null).d(params, eventName)
        }

        @JvmStatic
        fun trackAdRequest(adType: AdFormat, context: Context, adUnitID: String?) {
            val adPlatform = "Admob"
            val adUnitIDMask = InAppUpdatePrefs.maskSecret(adUnitID)
            Log.i(
                TAG,
                String.format("trackAdRequest adPlatform:%s  - adUnitId: %s  -  adType: %s", adPlatform, adUnitIDMask, adType.toString())
            )
            val bundle = Bundle()
            bundle.putString("ad_platform", adPlatform)
            bundle.putString("adunitid", adUnitID)

            bundle.putBoolean(
                "network_status",
                HashCombiner.isNetworkConnected(context)
            )
            bundle.putString("ad_format", adType.toString())
            FirebaseAnalytics.getInstance(context).a(bundle, "track_ad_request")
        }

        @JvmStatic
        fun trackAdMatchedRequest(context: Context, adUnitID: String?, adType: AdFormat, responseInfo: ResponseInfo?) {
            val adPlatform = "Admob"
            val adUnitIDMask = InAppUpdatePrefs.maskSecret(adUnitID)
            val bundle = Bundle()
            bundle.putString("ad_platform", adPlatform)
            bundle.putString("adunitid", adUnitID)
            val networkStatus = HashCombiner.isNetworkConnected(context)
            bundle.putBoolean("network_status", networkStatus)
            bundle.putString("ad_format", adType.toString())

            val adapterResponseInfo = responseInfo?.loadedAdapterResponseInfo
            if (adapterResponseInfo != null) {
                Log.i(
                    TAG,
                    String.format(
                        "trackAdMatchedRequest adPlatform:%s  - adUnitId: %s  -  adType: %s  -  adSourceUnitId:   -  adSource: %s",
                        adPlatform,
                        adUnitIDMask,
                        adType.toString(),
                        adapterResponseInfo.details.adSourceName
                    )
                )
                bundle.putString("ad_source_unit_id", null)
                bundle.putString("ad_source", adapterResponseInfo.details.adSourceName)
            } else {
                Log.i(
                    TAG,
                    String.format(
                        "trackAdMatchedRequest adPlatform:%s  - adUnitId: %s  -  adType: %s  - responseInfo is null",
                        adPlatform,
                        adUnitIDMask,
                        adType.toString()
                    )
                )
            }
            FirebaseAnalytics.getInstance(context).a(bundle, "track_ad_matched_request")
        }

        @JvmStatic
        fun animateTextFade(textView: TextView, text: String?) {
            text?.let { textView.text = it }
            textView.visibility = View.VISIBLE

            val fadeIn = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f).apply {
                duration = 2000
            }

            val fadeOut = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f).apply {
                duration = 1000
            }

            AnimatorSet().apply {
                // play(...).before(...) puts the two animators in sequence, so the fade-out starts
                // only after the fade-in ends.
                play(fadeIn).before(fadeOut)
                start()
            }
        }

        @JvmStatic
        fun logAdmobPaidImpression(
            context: Context,
            adValue: AdValue,
            adUnitId: String?,
            responseInfo: ResponseInfo,
            adType: AdFormat
        ) {
            Log.d("ElrinoLogEventManager", "logPaidAdImpression: " + Gson().toJson(responseInfo))
            logPaidAdValue(
                context,
                adValue.valueMicros.toFloat(),
                adValue.precisionType,
                adUnitId,
                responseInfo.mediationAdapterClassName(),
                "Admob",
                null,
                adType = adType,
                adSource = responseInfo.loadedAdapterResponseInfo!!.details.adSourceName
            )

            val adjust =
                AdManager.getInstance().config.adjustConfig as AdjustSettings?

            val currencyCode = adValue.currencyCode
            val valueMicros = adValue.valueMicros
            adjust?.let {
                val afRevenue = AdjustAdRevenue("admob_sdk")
                // Adjust receives the amount in units and in the currency code reported by
                // AdValue. This differs from logPaidAdValue, which always uses USD.
                afRevenue.setRevenue(valueMicros.toDouble() / 1000000, currencyCode)
                Adjust.trackAdRevenue(afRevenue)
            }

            // Creates the tracker the first time it is needed and stores it as the shared
            // instance, so later calls reuse the same enabled flag.
            val appsflyerSettings = AppsflyerTracker.instance ?: AppsflyerTracker()
            AppsflyerTracker.instance = appsflyerSettings
            val networkName =
                responseInfo.loadedAdapterResponseInfo!!.details.adSourceInstanceName
            // Despite its name, priceMicros holds currency units. For example, 25000 micros
            // becomes 0.025.
            val priceMicros = valueMicros.toDouble() / 1000000
            val currency = "USD"
            Log.i(
                "ElrinoAppsflyer",
                "pushTrackEventAdmob  enableAppsflyer:" + appsflyerSettings.enabled + " --- value: " + priceMicros + " -- adType: " + adType + " -- monetizationNetwork: " + networkName
            )
            if (appsflyerSettings.enabled) {
                AnalyticsBundleFactory.newMap("ad_unit", adUnitId).put("ad_type", adType.toString())
                val eventRevenue = AFAdRevenueData(
                    networkName,
                    MediationNetwork.GOOGLE_ADMOB,
                    currency,
                    priceMicros
                )
                val eventValue = HashMap<String, Any?>()
                // The country and placement sent to AppsFlyer are fixed values, not values read
                // from the impression.
                eventValue["country"] = "US"
                eventValue["ad_unit"] = adUnitId
                eventValue["ad_type"] = adType.toString()
                eventValue["placement"] = "place"
                AppsFlyerLib.getInstance().logAdRevenue(
                    eventRevenue,
                    eventValue
                )
            }
            // When the config enables it, logPurchaseEvent receives the raw micros value, not the
            // converted amount.
            if (AdManager.getInstance().config.logRevenueEvents) {
                AppSupport.logPurchaseEvent(
                    context,
                    currencyCode,
                    valueMicros.toDouble()
                )
            }
        }

        @JvmStatic
        fun getValidTextColorOrDefault(value: String?, defaultValue: String): String {
            if (value == null) {
                return defaultValue
            }
            val validValues = arrayOf(
                "text_primary_light",
                "text_secondary_light",
                "text_disable_light",
                "text_primary_dark",
                "text_secondary_dark",
                "text_disable_dark",
            )
            return if (value in validValues) value
            else defaultValue
        }

        @JvmStatic
        fun getValidElementOrDefault(value: String?, defaultValue: String): String {
            if (value == null) {
                return defaultValue
            }
            val validValues = arrayOf(
                "primary",
                "secondary",
                "gradiant",
                "new_gradiant",
            )
            return if (value in validValues) value
            else defaultValue
        }

        @JvmStatic
        fun configureSystemBars(activity: AppCompatActivity) {
            SystemBarsController(
                activity.window,
                activity.window.decorView
            ).apply {
                hideSystemBars()
                setBehavior(2)
            }

            val window = activity.window
            val keyboardController = SoftKeyboardController(activity.window.decorView)
            val sdkInt = Build.VERSION.SDK_INT
            // pick the insets controller implementation for the running API level
            val insetsController = when {
                sdkInt >= 35 -> InsetsControllerApi35(window, keyboardController)
                sdkInt >= 30 -> InsetsControllerApi30(window, keyboardController)
                sdkInt >= 26 -> InsetsControllerApi26(window, keyboardController)
                else -> InsetsControllerApi21(window, keyboardController)
            }
            insetsController.setLightStatusBars(true)
        }

        @JvmStatic
        fun setBackgroundWithClick(
            view: View,
            backgroundRes: Int,
            callback: () -> Unit
        ) {
            view.background = view.context.getDrawable(backgroundRes)
            view.setOnClickListener(
                DebouncedClickListener(1000L, CallbackAdapter(callback, 2), 3)
            )
        }

        @JvmStatic
        fun updateWidth(width: Int, view: View) {
            view.layoutParams.width = width
            view.requestLayout()
        }

        @JvmStatic
        fun getNativeLfo1FloorPreload(): AdPreloadRequest {
            val config = AppComponent.instance.adConfig().nativeAds.lfo1
            val remoteConfig = AdsConfigDefaults.instance
            return AdPreloadRequest(
                AdUnitIdSingle(config.adUnitIds[0]),
                config.layoutFor(remoteConfig.lfo1LayoutType()),
                null,
                true,
                "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
                remoteConfig.isEnabled(ShowLfo1NativeHighFlag.INSTANCE)
            )
        }

        @JvmStatic
        fun getNativeLfo1Floor1Preload(): AdPreloadRequest {
            val config = AppComponent.instance.adConfig().nativeAds.lfo1
            val remoteConfig = AdsConfigDefaults.instance
            return AdPreloadRequest(
                AdUnitIdSingle(config.adUnitIds[1]),
                config.layoutFor(remoteConfig.lfo1LayoutType()),
                null,
                true,
                "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1",
                remoteConfig.isEnabled(ShowLfo1NativeHigh1Flag.INSTANCE)
            )
        }

        @JvmStatic
        fun getNativeLfo1Floor2Preload(): AdPreloadRequest {
            val config = AppComponent.instance.adConfig().nativeAds.lfo1
            val remoteConfig = AdsConfigDefaults.instance
            return AdPreloadRequest(
                AdUnitIdSingle(config.adUnitIds[2]),
                config.layoutFor(remoteConfig.lfo1LayoutType()),
                null,
                true,
                "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
                remoteConfig.isEnabled(ShowLfo1NativeHigh2Flag.INSTANCE)
            )
        }

        @JvmStatic
        fun getNativeLfo2FloorPreload(): AdPreloadRequest {
            val config = AppComponent.instance.adConfig().nativeAds.lfo2
            val remoteConfig = AdsConfigDefaults.instance
            return AdPreloadRequest(
                AdUnitIdSingle(config.adUnitIds[0]),
                config.layoutFor(remoteConfig.lfo2LayoutType()),
                null,
                true,
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
                remoteConfig.isEnabled(ShowLfo2NativeHighFlag.INSTANCE)
            )
        }

        @JvmStatic
        fun getNativeLfo2AllPricePreload(): AdPreloadRequest {
            val config = AppComponent.instance.adConfig().nativeAds.lfo2
            val remoteConfig = AdsConfigDefaults.instance
            return AdPreloadRequest(
                AdUnitIdSingle(config.adUnitIds[3]),
                config.layoutFor(remoteConfig.lfo2LayoutType()),
                null,
                true,
                "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
                remoteConfig.isEnabled(ShowLfo2NativeAdsFlag.INSTANCE)
            )
        }

        @JvmStatic
        fun getNativeLfo2Floor1Preload(): AdPreloadRequest {
            val config = AppComponent.instance.adConfig().nativeAds.lfo2
            val remoteConfig = AdsConfigDefaults.instance
            return AdPreloadRequest(
                AdUnitIdSingle(config.adUnitIds[1]),
                config.layoutFor(remoteConfig.lfo2LayoutType()),
                null,
                true,
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
                remoteConfig.isEnabled(ShowLfo2NativeHigh1Flag.INSTANCE)
            )
        }

        @JvmStatic
        fun getNativeLfo2Floor2Preload(): AdPreloadRequest {
            val config = AppComponent.instance.adConfig().nativeAds.lfo2
            val remoteConfig = AdsConfigDefaults.instance
            return AdPreloadRequest(
                AdUnitIdSingle(config.adUnitIds[2]),
                config.layoutFor(remoteConfig.lfo2LayoutType()),
                null,
                true,
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
                remoteConfig.isEnabled(ShowLfo2NativeHigh2Flag.INSTANCE)
            )
        }
    }

    /**
     * Reads the transition alpha through UiEvent while that is supported. The first
     * NoSuchMethodError turns support off for all instances, and this and every later call then
     * return View.alpha.
     */
    open fun getViewAlpha(v: View): Float {
        if (alphaSupported) {
            try {
                return UiEvent.getTransitionAlpha(v)
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        return v.alpha
    }

    /**
     * If setTransitionAlpha throws, the flag is cleared inside the catch. The second check then
     * sets View.alpha in the same call, so the new alpha is applied even on the call that found
     * the failure.
     */
    open fun setViewAlpha(v: View, alpha: Float) {
        if (alphaSupported) {
            try {
                UiEvent.setTransitionAlpha(v, alpha)
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        if (!alphaSupported) {
            v.alpha = alpha
        }
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private fun fetchViewFlagsField() {
        if (viewFlagsFetched) {
            return
        }
        try {
            viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
            viewFlagsField!!.setAccessible(true)
        } catch (e: NoSuchFieldException) {
            Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
        }
        // This runs after both outcomes, so a failed lookup is not retried on later calls.
        viewFlagsFetched = true
    }

    /**
     * Reads mViewFlags, clears the two bits in 0xC and ORs in the given flags. For example, a
     * current value of 0x1C with flags 0x4 becomes 0x10 | 0x4 = 0x14. Bits in flags outside 0xC
     * are ORed in and never cleared. An IllegalAccessException leaves the field unchanged.
     */
    open fun setViewFlags(view: View, flags: Int) {
        fetchViewFlagsField()
        if (viewFlagsField != null) {
            try {
                val `val` = viewFlagsField!!.getInt(view)
                viewFlagsField!!.setInt(view, (`val` and -0xd) or flags)
            } catch (e: IllegalAccessException) {
                //ignore
            }
        }
    }
}

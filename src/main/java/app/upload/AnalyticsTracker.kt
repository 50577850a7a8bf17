/*
 * Groups unrelated helpers and callbacks behind one class: a deadline-ordered watchdog queue, a
 * text encoder that packs characters into triplets, lazily created shared instances, and handlers
 * that log analytics, purchase and session results. The encoder path runs from encodeBytes through
 * encodeChar, which turns each character into small values, to finishEncoding, which drains full
 * triplets through appendEncodedTriplet into the encoder's codewords. The watchdog path shares
 * WatchdogTimeout.head, lock and condition: scheduleTimeout inserts nodes under the lock, and
 * awaitTimeout unlinks due nodes without locking, so its caller needs to hold that same lock.
 */
package app.upload

import ads.AdsRuntime
import analytics.AnalyticsHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Process
import android.telephony.TelephonyManager
import android.util.Log
import android.webkit.CookieManager
import codec.EventCodec
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.OnSessionTrackingSucceededListener
import com.ads.control.model.ConvertCurrencyResponseModel
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.play_billing.u1_2
import com.google.firebase.components.ComponentRegistrar
import common.DispatchingFactory
import components.ComponentEntry
import config.OpenHelperConfiguration
import database.OpenHelperCallback
import app.analytics5.EventLogger
import app.analytics5.FeatureTracker
import app.analytics5.TimingTracker
import di.DependencyContainer
import encoder.EncodeInput
import encoder.EncodeListener
import encoding.ByteEncoder
import input.Encoder
import app.ads.client.AdLogger
import mapping.Mapper
import app.messaging.PendingBroadcasts
import app.network2.ApiResponse
import network.CallbackResult
import network.NetworkCallback
import openhelper.DefaultOpenHelper
import paywall.helpers.PayWallUtils
import results.ResultCallback
import sdk.SdkModule
import app.analytics4.EventTimer
import settings.AppSettings
import app.sqlite.OpenHelperDelegate
import sqlite.OpenHelperFactory
import text.StyledText
import timeout.WatchdogTimeout
import tokens.TokenStore
import app.analytics10.EventTracker
import ui.FlagSource
import ui.Listener
import values.ValueProvider
import app.viewmodel.Key
import watchdog.WatchdogThread
import java.util.concurrent.TimeUnit

class AnalyticsTracker : UiEvent, Mapper, Key, OpenHelperFactory, ResultCallback, ValueProvider, ByteEncoder, EncodeListener, OnSessionTrackingSucceededListener, NetworkCallback, FlagSource {
    fun onContextReady(context: Context?) {
    }

    fun isLowPowerMode(context: Context?): Boolean = false

    fun getAudioMode(manager: AudioManager?): Int = 0

    /**
     * Reads the real network type from the telephony service, unlike getNetworkType, which ignores
     * both arguments and always returns 3.
     */
    fun getCurrentNetworkType(context: Context): Int {
        return (context.getSystemService("phone") as TelephonyManager).networkType
    }

    fun getNetworkType(context: Context?, manager: TelephonyManager?): Int = 3

    companion object {
        /**
         * The first call creates a sentinel head node and starts the daemon watchdog thread; being
         * a daemon, that thread does not keep the process alive.
         */
        @JvmStatic
        fun scheduleTimeout(node: WatchdogTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            val lock = WatchdogTimeout.lock
            lock.lock()
            try {
            if (WatchdogTimeout.head == null) {
                WatchdogTimeout.head = WatchdogTimeout()
                val thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // With both a timeout and a deadline, the earlier one wins: a 5 s timeout with a
            // deadline 3 s away gives timeoutAt = now + 3 s. A node with neither a timeout nor a
            // deadline hits the AssertionError, so callers must not schedule one.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Positions are compared as differences from now rather than as raw nanoTime values,
            // so the ordering stays correct even if nanoTime wraps around.
            val remainingNanos = node.timeoutAt - now
            // Keep the queue sorted by the time each node times out
            var prev = WatchdogTimeout.head!!
            // Stops before the first node that times out strictly later, so a node whose time
            // equals an existing one goes after it and ties keep their insertion order.
            while (true) {
                val next = prev.next ?: break
                if (remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = prev.next!!
            }
            node.next = prev.next
            prev.next = node
            // The watchdog only needs waking when the new node is at the front, because only then
            // does its current wait target become earlier.
            if (prev === WatchdogTimeout.head) {
                WatchdogTimeout.condition.signal()
            }
            } finally {
                lock.unlock()
            }
        }

        /**
         * Returns the due node, null when the caller should check again, or the head itself as a
         * signal that the queue stayed empty.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): WatchdogTimeout? {
            val head = WatchdogTimeout.head!!
            val node = head.next
            // On an empty queue, the wait lasts up to the idle timeout. The head is returned only
            // if the queue is still empty and the full idle time has passed; an early wake-up or a
            // newly added node gives null.
            if (node == null) {
                val startNanos = System.nanoTime()
                WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                val currentHead = WatchdogTimeout.head!!
                return if (currentHead.next == null && System.nanoTime() - startNanos >= WatchdogTimeout.idleTimeoutNanos) WatchdogTimeout.head else null
            }
            val now = System.nanoTime()
            val waitNanos = node.timeoutAt - now
            // If the front node is not yet due, this waits for the gap and returns null, because
            // the queue may have changed during the wait.
            if (waitNanos > 0L) {
                WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // A due node is unlinked, its next link is cleared and state is set to 2 before it
            // goes back to the caller.
            val currentHead = WatchdogTimeout.head!!
            currentHead.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        /**
         * Updates FeatureTracker before checking that the module is initialized and the DI
         * application is started, so either IllegalStateException fires after those updates and
         * before anything is logged. The option field is always logged as empty.
         */
        @JvmStatic
        fun reportGenerateResult(status: String, failReason: String, timeToAction: Long, timeToSolution: Long, styleList: String) {
            FeatureTracker.setFeatureName("beauty_template")
            FeatureTracker.addStyle(styleList)
            val featurePair = "feature_name" to FeatureTracker.getFeatureName()
            if (!SdkModule.initialized) {
                throw IllegalStateException("Module must be initialized first")
            }
            val application = DependencyContainer.application
                ?: throw IllegalStateException("KoinApplication has not been started")
            val settings = application.container.rootScope.get(null, AppSettings::class, null) as AppSettings
            EventLogger.logEvent(
                "generate_result",
                featurePair,
                "sdk_version" to "1.3.1-alpha08",
                "option" to "",
                "style" to FeatureTracker.joinStyles(),
                "status" to status,
                "failed_reason" to failReason,
                "time_to_action" to timeToAction,
                "time_to_solution" to timeToSolution
            )
        }

        /**
         * Requires at least three values in builder, each in 0..39, which caps the result at
         * 64000. For example, the values (1, 2, 3) give 1600 + 80 + 3 + 1 = 1684, which is split
         * into high 6 and low 148. The three values are then removed from the builder.
         */
        @JvmStatic
        fun appendEncodedTriplet(encoder: Encoder, builder: StringBuilder) {
            val value1: Char = builder[0]
            val value2: Char = builder[1]
            val value3: Char = builder[2]

            // merge (value1, value2, value3) into one value in range [1, 64000]
            val codeWord: Int = value2.code * 40 + value1.code * 1600 + value3.code + 1

            // split the value into two 8-bit codewords
            val high = (codeWord / 256).toChar()
            val low = (codeWord % 256).toChar()
            (encoder.codewords as StringBuilder).append(String(charArrayOf(high, low)))
            builder.delete(0, 3)
        }

        @JvmStatic
        fun getCookieManager(): CookieManager? {
            val utils = AdsRuntime.instance.utils
            val myUid = Process.myUid()
            // Root and system processes get no cookie manager
            if (myUid == 0 || myUid == 1000) return null
            // Any Throwable from getInstance is logged and reported and null is returned, so
            // callers get null in both the excluded-uid case and the failure case.
            try {
                return CookieManager.getInstance()
            } catch (throwable: Throwable) {
                AdLogger.error("Failed to obtain CookieManager.", throwable)
                AdsRuntime.instance.crashReporter.report("ApiLevelUtil.getCookieManager", throwable)
            }
            return null
        }
    }

    /**
     * Casts the argument and delegates to it; an argument of any other type makes the cast throw.
     */
    override fun apply(trace: Any?): Any? {
        return (trace as u1_2).a()
    }

    /**
     * The first two reads have their results discarded; only the last call's value is returned,
     * cast to Boolean.
     */
    override fun get(): Any? {
        val flags = FlagList.items
        W2_2.b.get()
        return Y2_2.A.b() as Boolean
    }

    /**
     * The casts to non-null types mean a configuration with a null name, callback or context
     * throws here instead of reaching DefaultOpenHelper.
     */
    override fun create(configuration: OpenHelperConfiguration): OpenHelperDelegate {
        val name = configuration.name as String
        val callback = configuration.callback as OpenHelperCallback
        val context = configuration.context as Context
        val enabled = configuration.enabled
        return DefaultOpenHelper(context, name, callback, enabled)
    }

    fun onActivityReady(activity: Activity?) {
    }

    /**
     * encodeBytes compares this mode with the mode EventCodec predicts for the upcoming text.
     */
    fun getMode(): Int = 1

    override fun onClose(listener: Listener, z: Boolean) {}

    override fun onOpen(listener: Listener): Boolean = false

    /**
     * A null body logs nothing. Otherwise the converted amount is sent as "value" with the
     * currency always set to "USD".
     */
    override fun onResponse(request: CallbackResult, response: ApiResponse) {
        response.body?.apply {
            Log.d("PurchaseEG", "getAmountBySpecifyCurrency: $this")
            val reformAmount = (this as ConvertCurrencyResponseModel).newAmount
            Bundle().apply {
                putDouble("value", reformAmount)
                putString("currency", "USD")
                PayWallUtils.analytics.logAnalyticsEvent(this, "user_purchased_value")
            }
        }
    }

    /**
     * Each call returns a new, empty, mutable list.
     */
    override fun newInstance(): Any? {
        return ArrayList<Any?>()
    }

    override fun onFailure(request: CallbackResult, e: Throwable) {
        Log.e("PurchaseEG", "getAmountBySpecifyCurrency onFailure: ", e)
    }

    /**
     * Returns how many values were appended. Digits map to 4..13 and capitals to 14..39, e.g. '5'
     * gives 9. Other printable ASCII gets a set prefix 1 or 2 and an offset, e.g. ':' gives 1, 15
     * and 'a' gives 2, 1; control characters get 0 followed by the raw character. Codes from 128
     * up get 1, 30 and then recurse on c - 128: 'é' (233) becomes 1, 30, 2, 9, which returns 4.
     */
    fun encodeChar(c: Char, buffer: StringBuilder): Int {
        return when (c) {
            ' ' -> {
                // space has ASCII code 32
                buffer.append(3.toChar())
                1
            }
            in '0'..'9' -> {
                buffer.append((c.code - 44).toChar())
                1
            }
            in 'A'..'Z' -> {
                buffer.append((c.code - 51).toChar())
                1
            }
            else -> {
                if (c < ' ') {
                    buffer.append(0.toChar())
                    buffer.append(c)
                    2
                } else if (c in '!'..'/') {
                    buffer.append(1.toChar())
                    buffer.append((c.code - 33).toChar())
                    2
                } else if (c in ':'..'@') {
                    buffer.append(1.toChar())
                    buffer.append((c.code - 43).toChar())
                    2
                } else if (c in '['..'_') {
                    buffer.append(1.toChar())
                    buffer.append((c.code - 69).toChar())
                    2
                } else if (c in '`'..'\u007f') {
                    buffer.append(2.toChar())
                    buffer.append((c.code - 96).toChar())
                    2
                } else {
                    buffer.append(1.toChar())
                    buffer.append(30.toChar()) // Upper Shift
                    encodeChar((c.code - 128).toChar(), buffer) + 2
                }
            }
        }
    }

    /**
     * Consumes the input one character at a time, advancing position before encoding, and stops
     * either at the end of input or at a triplet boundary where the mode changes.
     */
    override fun encodeBytes(v: Encoder) {
        val buffer = StringBuilder()
        loop@ while (v.hasNext()) {
            val c: Char = v.currentChar()
            v.position++
            var newModeChange: Int = encodeChar(c, buffer)
            // Each complete triplet becomes two codewords, so a buffer of 7 values counts as 4
            // codewords not yet written.
            val unwrittenCount: Int = (buffer.length / 3) shl 1
            val available: Int = (v.codewords as StringBuilder).length + unwrittenCount
            v.ensureCapacity(available)
            val remaining = (v.symbolInfo as EncodeInput).capacity - available
            if (!v.hasNext()) {
                // Next char is already at the end of the input. Check that the unstored data can be
                // output as single bytes.
                val removedModeChange = StringBuilder()
                // At the end of input, with two values left over and a remaining capacity other
                // than 2, the last character's values are dropped and position steps back. The
                // previous character is encoded into a scratch builder only to learn how many
                // values to drop next.
                if (buffer.length % 3 == 2 && (remaining < 2 || remaining > 2)) {
                    val length = buffer.length
                    buffer.delete(length - newModeChange, length)
                    v.position--
                    newModeChange = encodeChar(v.currentChar(), removedModeChange)
                    v.symbolInfo = null
                }
                // Keeps dropping characters while one value is left over and either the last
                // character took more than 3 values or remaining is not 1. symbolInfo is cleared
                // after each drop.
                while (buffer.length % 3 == 1 && (newModeChange <= 3 && remaining != 1 || newModeChange > 3)) {
                    // exceptional case: the capacity doesn't suit the odd number of straggler codeword
                    // and the remaining char should move too.
                    val length = buffer.length
                    buffer.delete(length - newModeChange, length)
                    v.position--
                    newModeChange = encodeChar(v.currentChar(), removedModeChange)
                    v.symbolInfo = null
                }
                break
            }
            // Triplets can only be committed at a boundary, so the mode check happens only when
            // the buffer length is a multiple of 3.
            if (buffer.length % 3 == 0 && EventCodec.matchAt(v.message, v.position, getMode()) != getMode()) {
                // Buffer is aligned on triplet boundary, but charset will change soon, so commit buffer
                v.newMode = 0
                break@loop
            }
        }

        // Flush
        finishEncoding(v, buffer)
    }

    /**
     * Arrays of up to 1024 frames are returned as the same instance. Longer ones keep frames
     * 0..511 and the last 512: with 3000 frames, that is 0..511 and 2488..2999, with the middle
     * dropped and no marker added.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        val maxLength: Int = 1024
        if (elements.size <= maxLength) {
            return elements
        }
        // Keep the first and the last 512 frames
        val trimmed = arrayOfNulls<StackTraceElement>(maxLength)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }

    /**
     * Reads the shared instance without locking on the fast path, then checks again under this
     * object's monitor, so callers sharing this tracker create at most one holder. getSessionCache
     * and getDatabaseCache follow the same pattern.
     */
    fun getEventCache(): AnalyticsHolder {
        return AnalyticsHolder.instance ?: synchronized(this) {
            AnalyticsHolder.instance ?: AnalyticsHolder(1).also { AnalyticsHolder.instance = it }
        }
    }

    fun getSessionCache(): EventTimer {
        return EventTimer.instance ?: synchronized(this) {
            EventTimer.instance ?: EventTimer(1).also { EventTimer.instance = it }
        }
    }

    /**
     * Only writes debug logs; the success object appears through its string form.
     */
    override fun onSessionTrackingSucceeded(success: AdjustSessionSuccess) {
        Log.d("ElrinoAdjust", "Session success callback called!")
        Log.d("ElrinoAdjust", "Session success data: $success")
    }

    /**
     * Same check-then-lock pattern, building the instance from the pending-broadcast instance and
     * a new TokenStore.
     */
    fun getFacebookInstance(): com.facebook.f {
        return com.facebook.f.g ?: synchronized(this) {
            com.facebook.f.g ?: run {
                val broadcasts = PendingBroadcasts.getInstance(com.facebook.s.a())
                val tokenStore = TokenStore(8)
                com.facebook.f(broadcasts, tokenStore).also { com.facebook.f.g = it }
            }
        }
    }

    fun getDatabaseCache(): TimingTracker {
        return TimingTracker.instance ?: synchronized(this) {
            TimingTracker.instance ?: TimingTracker(1).also { TimingTracker.instance = it }
        }
    }

    /**
     * Always takes the lock, with no unlocked fast path; the nested block re-enters the same
     * monitor, which is reentrant on the JVM and cannot deadlock.
     */
    fun getTrackerCache(): EventTracker {
        return synchronized(this) {
            synchronized(this) {
                EventTracker.instance ?: EventTracker(0).also { EventTracker.instance = it }
            }
        }
    }

    /**
     * Flushes the buffered values from encodeBytes and always resets newMode to 0. With two values
     * left over, a zero is appended to complete the triplet: 5 values become 6, which is two
     * triplets and 4 codewords.
     */
    fun finishEncoding(v: Encoder, buffer: StringBuilder) {
        val unwrittenCount: Int = (buffer.length / 3) shl 1
        val rest: Int = buffer.length % 3
        val used: Int = (v.codewords as StringBuilder).length + unwrittenCount
        v.ensureCapacity(used)
        val available = (v.symbolInfo as EncodeInput).capacity - used
        if (rest == 2) {
            buffer.append('\u0000')
            while (buffer.length >= 3) {
                appendEncodedTriplet(v, buffer)
            }
            if (v.hasNext()) {
                v.writeCodeword('\u00fe')
            }
        } else if (available == 1 && rest == 1) {
            while (buffer.length >= 3) {
                appendEncodedTriplet(v, buffer)
            }
            if (v.hasNext()) {
                v.writeCodeword('\u00fe')
            }
            v.position--
        } else {
            // Any leftover value reaching this branch throws; for example, one leftover value with
            // 3 slots free ends here.
            if (rest != 0) {
                throw IllegalStateException("Unexpected case. Please report!")
            }
            while (buffer.length >= 3) {
                appendEncodedTriplet(v, buffer)
            }
            if (available > 0 || v.hasNext()) {
                v.writeCodeword('\u00fe')
            }
        }
        v.newMode = 0
    }

    /**
     * A plain type check, so null gives false.
     */
    fun isStyledText(sequence: CharSequence?): Boolean {
        return sequence is StyledText
    }

    /**
     * Keeps the registrar's order. Named entries are rebuilt with their factory replaced by a
     * DispatchingFactory that holds the original entry; unnamed entries are added unchanged.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<ComponentEntry> {
        val list = ArrayList<ComponentEntry>()
        @Suppress("UNCHECKED_CAST")
        for (component in registrar.components as List<ComponentEntry>) {
            var entry = component
            val name = entry.name
            if (name != null) {
                val factory = DispatchingFactory(25, name, entry)
                val type = entry.type
                val events = entry.events
                val interfaces = entry.interfaces
                val dependencies = entry.dependencies
                val instantiation = entry.instantiation
                // The constructor takes interfaces before type, an order that differs from the
                // reads above, so keep the argument order when editing.
                entry = ComponentEntry(name, interfaces, dependencies, instantiation, type, factory, events)
            }
            list.add(entry)
        }
        return list
    }

    /**
     * Only builds the intent for the app's notification settings page, carrying the package name
     * and uid as extras; starting it is left to the caller.
     */
    fun getNotificationSettingsIntent(activity: Activity): Intent {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", activity.packageName)
        intent.putExtra("app_uid", activity.applicationInfo.uid)
        return intent
    }
}

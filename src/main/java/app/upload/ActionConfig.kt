/*
 * Gathers many small factory and callback implementations on one class: parsing a permissions JSON
 * reply into granted, declined and expired lists, choosing typefaces by weight, creating and
 * configuring MediaCodec instances, writing one codeword encodation run, lazily creating shared
 * store instances, and logging or no-op listeners. Companion helpers are static and are reused by
 * instance methods: createNamed and createDefault go through createTypeface, and createAdapter
 * goes through createMediaCodec. The store getters lock on this instance while they check and fill
 * each class's shared instance field.
 */
package app.upload

import android.graphics.Typeface
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.view.Surface
import app.adapter.SyncCodecAdapter
import app.analytics.EventLogger
import app.audio.CodecController
import app.broadcast.LocalBroadcasts
import app.codec.CodecAdapter
import app.codec.CodecInfo
import app.codec.MediaCodecFactory
import app.codecconfig.CodecConfiguration
import app.encoding.SymbolEncoder
import app.encoding.SymbolSpec
import app.flags.FlagProvider
import app.font.GenericFamily
import app.font.TypefaceFactory
import app.font.TypefaceStyles
import app.font.TypefaceWeight
import app.http.ConnectionResponse
import app.modes.ModeLookahead
import app.platform.Platform
import app.providers.InstanceProvider
import app.sessions.SessionStore
import app.state.EmptyModel
import app.callback2.StatusCallback
import app.storage.TokenStore
import app.support.EncodingState
import app.systembar.BarStyle
import app.systembar.DarkModeDetector
import app.tasks.TaskStore
import com.adjust.sdk.AdjustEventFailure
import com.adjust.sdk.OnEventTrackingFailedListener
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import app.analytics5.CacheStore
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields of its own, so all shared state lives in the static instance fields of the store
 * classes.
 */
class ActionConfig : UiEvent, MediaCodecFactory, StatusCallback, InstanceProvider, FlagProvider, SymbolEncoder, OnEventTrackingFailedListener, TypefaceFactory, EventLogger {
    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePermissions(json: JSONObject): com.facebook.login.f {
            // getJSONObject and getJSONArray throw JSONException when permissions or data is
            // missing, while entries are read with opt lookups.
            val data = json.getJSONObject("permissions").getJSONArray("data")
            val granted = ArrayList<String>()
            val declined = ArrayList<String>()
            val expired = ArrayList<String>()
            val length: Int = data.length()
            var i: Int = 0
            while (i < length) {
                val item: JSONObject = data.optJSONObject(i)
                val permission: String = item.optString("permission")
                // Entries with an empty name or the name installed are skipped, and statuses other
                // than the three listed are dropped, so a granted email entry lands in the first
                // list while a pending one is ignored.
                if (!(permission.length == 0) && permission != "installed") {
                    when (item.optString("status")) {
                        "granted" -> granted.add(permission)
                        "declined" -> declined.add(permission)
                        "expired" -> expired.add(permission)
                    }
                }
                ++i
            }
            val result = com.facebook.login.f()
            result.a = granted
            result.b = declined
            result.c = expired
            return result
        }

        @JvmStatic
        fun createDarkModeConfig(lightColor: Int, darkColor: Int): BarStyle {
            val detectDarkMode: DarkModeDetector = DarkModeDetector
            return BarStyle(lightColor, darkColor, detectDarkMode)
        }

        @JvmStatic
        fun createTypeface(colorTag: String?, fontWeight: TypefaceWeight, weight: Int): Typeface? {
            // Typeface.DEFAULT is returned only for weight 0 by TypefaceStyles.isSame, normal
            // fontWeight and no colorTag. Any other input uses the style int from c_2.l, with
            // colorTag used as the family name when it is present.
            if (TypefaceStyles.isSame(weight, 0) && fontWeight == TypefaceWeight.NORMAL && (colorTag == null || colorTag.isEmpty())) {
                return Typeface.DEFAULT
            }
            val typefaceStyle: Int = com.bumptech.glide.c_2.l(weight, fontWeight)
            return if (colorTag != null && colorTag.isNotEmpty()) {
                Typeface.create(colorTag, typefaceStyle)
            } else {
                Typeface.defaultFromStyle(typefaceStyle)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createMediaCodec(config: CodecConfiguration): MediaCodec {
            // The cast requires codecInfo to be a CodecInfo, and createByCodecName throws
            // IOException when no codec has that name.
            val name = (config.codecInfo as CodecInfo).name
            Trace.beginSection("createCodec:$name")
            val codec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codec
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openHttpConnection(httpsUrl: String?): ConnectionResponse? {
            // A malformed URL throws before any connection is made; connect() opens the connection
            // but reads no response, and the open connection goes back inside ConnectionResponse.
            val httpsConnection: HttpURLConnection = URL(httpsUrl).openConnection() as HttpURLConnection
            httpsConnection.requestMethod = "GET"
            httpsConnection.connect()
            return ConnectionResponse(httpsConnection, 1)
        }
    }

    override fun createInstance(): Any {
        return EmptyModel()
    }

    override fun getFlagValue(): Any? {
        // The result of W2_2.b.get() is discarded; the returned value is Y2_2.c.b(), and the cast
        // fails if that is null or not a Boolean.
        W2_2.b.get()
        val enabled = Y2_2.c.b() as Boolean
        return enabled
    }

    @Throws(IOException::class)
    override fun createAdapter(config: CodecConfiguration): CodecAdapter {
        // codec stays null until creation succeeds, so a failure inside createMediaCodec has
        // nothing to release, while any later failure releases the codec before rethrowing.
        var codec: MediaCodec? = null
        try {
            codec = createMediaCodec(config)
            Trace.beginSection("configureCodec")
            val surface = config.surface as Surface?
            // Flag 8 configures the codec without an output surface on API 35+.
            val flags = if (surface == null && (config.codecInfo as CodecInfo).detachedSurfaceSupported && Platform.sdkInt >= 35) 8 else 0
            // configure must come before start; both can throw IllegalStateException or
            // CodecException, which the RuntimeException branch below handles.
            codec.configure(config.mediaFormat as MediaFormat?, surface, config.crypto as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // The started codec passes to the adapter; it is released here only on the failure
            // paths.
            return SyncCodecAdapter(codec, config.controller as CodecController?)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun createNamed(family: GenericFamily, fontWeight: TypefaceWeight, weight: Int): Typeface? {
        // Buckets fontWeight by hundreds: 300 gives 3 and sans-serif-light, 500 gives
        // sans-serif-medium, 900 gives sans-serif-black, and 600, 700, negative values or 1100 and
        // above fall back to sans-serif.
        val weightBucket = fontWeight.weight / 100
        val typefaceStyle: String
        val typeface: Typeface?
        typefaceStyle = if (weightBucket in 0..1) {
            "sans-serif-thin"
        } else if (weightBucket in 2..3) {
            "sans-serif-light"
        } else if (weightBucket == 4) {
            "sans-serif"
        } else if (weightBucket == 5) {
            "sans-serif-medium"
        } else if (weightBucket !in 6..7) {
            if (weightBucket in 8..10) {
                "sans-serif-black"
            } else {
                "sans-serif"
            }
        } else {
            "sans-serif"
        }
        if (typefaceStyle.isNotEmpty()) {
            val typefaceFromFamily = createTypeface(typefaceStyle, fontWeight, weight)
            // A family that falls back to the default typeface counts as unavailable.
            typeface = if (typefaceFromFamily != Typeface.create(Typeface.DEFAULT, com.bumptech.glide.c_2.l(weight, fontWeight))) {
                // The second check rejects a result equal to the typeface createTypeface builds
                // without a family for the same weights.
                if (typefaceFromFamily != createTypeface(null, fontWeight, weight)) {
                    typefaceFromFamily
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            typeface = null
        }
        // A rejected family falls back to plain sans-serif with the same style.
        return typeface ?: createTypeface("sans-serif", fontWeight, weight)
    }

    override fun createDefault(weight: Int, fontWeight: TypefaceWeight): Typeface? {
        // With no family, weight 0 and normal fontWeight give Typeface.DEFAULT, and anything else
        // gives a default typeface in the computed style.
        return createTypeface(null as String?, fontWeight, weight)
    }

    override fun createQueue(): Any {
        // Returns a new, empty, growable deque on each call.
        return ArrayDeque<Any>()
    }

    /**
     * Copies characters while the lookahead keeps choosing mode 5, fills a length header, and then
     * appends every byte in transformed form to the state's codewords.
     */
    override fun encode(state: EncodingState) {
        val buffer = StringBuilder()
        // Placeholder for the length header written below.
        buffer.append('\u0000')
        while (state.hasNext()) {
            buffer.append(state.currentChar())
            val position = ++state.position
            // The current character is taken before position advances, and the lookahead reads
            // from the new position; any mode other than 5 ends the run and returns the state to
            // mode 0.
            if (ModeLookahead.nextMode(state.message, position, 5) != 5) {
                state.encodingMode = 0
                break
            }
        }
        // dataCount leaves out the header slot, and totalLength adds that slot back, so 10
        // existing codewords and 5 data characters give 16.
        val dataCount: Int = buffer.length - 1
        val codewords = state.codewords as StringBuilder
        val totalLength: Int = codewords.length + dataCount + 1
        // The symbol is resized for totalLength first, so dataCapacity below is read from the
        // updated symbol.
        state.updateSymbol(totalLength)
        val needsPadding: Boolean = (state.symbol as SymbolSpec).dataCapacity - totalLength > 0
        // If no input remains and the symbol has no spare capacity, slot 0 keeps its zero
        // placeholder, and the loop still writes it.
        if (state.hasNext() || needsPadding) {
            // Counts of 250 to 1555 take two header bytes: 600 gives 600/250+249 = 251 and 600%250
            // = 100. Larger counts fail the check with IllegalStateException.
            if (dataCount > 249) {
                check(dataCount <= 1555) { "Message length not in valid ranges: $dataCount" }
                sb@ run {
                    buffer.setCharAt(0, (dataCount / 250 + 249).toChar())
                    buffer.insert(1, (dataCount % 250).toChar())
                }
            } else {
                buffer.setCharAt(0, dataCount.toChar())
            }
        }
        // Read after the insert, so the second header byte is also encoded.
        val count: Int = buffer.length
        var index = 0
        while (index < count) {
            // Each codeword is randomized by its position in the output.
            var codeword = (codewords.length + 1) * 149 % 255 + 1 + buffer[index].code
            // With 3 codewords already present the added value is 4*149 % 255 + 1 = 87, so a byte
            // of 200 sums to 287 and is stored as 31.
            if (codeword > 255) {
                codeword -= 256
            }
            state.appendCodeword(codeword.toChar())
            index++
        }
    }

    /**
     * Both blocks lock the same monitor, so the inner one only re-enters it. The null check and
     * assignment run under this instance's lock, so calls made through one ActionConfig share a
     * single SessionStore.
     */
    fun sessionStore(): SessionStore {
        synchronized(this) {
            synchronized(this) {
                var store = SessionStore.instance
                if (store == null) {
                    store = SessionStore(0)
                    SessionStore.instance = store
                }
                return store
            }
        }
    }

    /**
     * Uses the same lazy pattern as sessionStore, for TaskStore.instance.
     */
    fun taskStore(): TaskStore {
        synchronized(this) {
            synchronized(this) {
                var store = TaskStore.instance
                if (store == null) {
                    store = TaskStore(0)
                    TaskStore.instance = store
                }
                return store
            }
        }
    }

    @Synchronized
    fun tokenManager(): com.facebook.G_2 {
        if (com.facebook.G_2.e == null) {
            val broadcasts = LocalBroadcasts.getInstance(com.facebook.s.a())
            com.facebook.G_2.e = com.facebook.G_2(broadcasts, TokenStore(9))
        }
        val manager: com.facebook.G_2? = com.facebook.G_2.e
        return manager!!
    }

    /**
     * Only writes the failure to the debug log; the event is neither retried nor kept.
     */
    override fun onEventTrackingFailed(event: AdjustEventFailure) {
        Log.d("NovaAdjust", "Event failure callback called!")
        Log.d("NovaAdjust", "Event failure data: $event")
    }

    /**
     * Uses the same lazy pattern as sessionStore, for CacheStore.instance.
     */
    fun cacheStore(): CacheStore {
        synchronized(this) {
            synchronized(this) {
                var store = CacheStore.instance
                if (store == null) {
                    store = CacheStore(0)
                    CacheStore.instance = store
                }
                return store
            }
        }
    }

    /**
     * Started, stopped and finished notifications have no effect here.
     */
    override fun onStarted(source: String) {
    }

    override fun logEvent(bundle: Bundle?) {
        // The bundle is ignored; a debug line is written only when the FirebaseCrashlytics tag is
        // loggable at level 3, Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    override fun onStopped(source: String) {
    }

    override fun onFinished(source: String) {
    }
}

/*
 * Gathers standalone helpers used across the app: layout constraints packed into one Long
 * (validated, clamped and offset), a Compose-style routine that draws a cover bitmap and an
 * overlay bitmap with placeholder images, conversion between two request and response models,
 * camera quirk selection from build fields and camera characteristics, lazily created executors,
 * and small checks and read-only copies. The constraint functions form one chain:
 * createConstraints and offsetConstraints call validateAndCreateConstraints, which calls
 * packConstraints, which uses sizeBucketBits to pick a bit layout. The clamp functions read bounds
 * back out of a packed value. The only state is the audioManager cache used by getAudioManager and
 * the singleton fields behind the three executor getters, each created once under a class lock.
 */
package app.util.media

import app.dialogs.BitmapDialogInvoker
import app.dialogs.ImageLayerDrawer
import app.dialogs.OverlayCollector
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCharacteristics
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.internal.ads.ZB
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

object AdManager {
    /**
     * Cache for the service returned by getAudioManager, which reads and writes it inside its
     * synchronized body.
     */
    @JvmField
    var audioManager: AudioManager? = null

    @JvmField
    var cachedHelper: r5.c_2? = null

    /**
     * Returns a read-only copy of [map], using the smallest map form for its size.
     */
    @JvmStatic
    fun <K, V> toReadOnlyMap(map: Map<K, V>): Map<K, V> {
        // Copying into a LinkedHashMap keeps the source's iteration order, and later changes to
        // the source do not show through. For example, a two-entry map gets the copy-and-wrap
        // form, while a one-entry map becomes a singleton map.
        return when (map.size) {
            0 -> emptyMap()
            1 -> {
                val entry = map.entries.first()
                Collections.singletonMap(entry.key, entry.value)
            }
            else -> Collections.unmodifiableMap(LinkedHashMap(map))
        }
    }

    /**
     * Checks only indices 0 until size, so a size larger than the array throws
     * ArrayIndexOutOfBoundsException before any null is reported. The message carries the first
     * failing index.
     */
    @JvmStatic
    fun <T> checkElementsNotNull(size: Int, array: Array<T>) {
        for (i in 0 until size) {
            if (array[i] == null) {
                throw NullPointerException(sg.bigo.ads.ad.interstitial.e.k_2.b(i, "at index "))
            }
        }
    }

    /**
     * Reports bad ranges through Kh.b.m and then packs the four values. For example, minWidth 10
     * and maxWidth 5 trips the first check.
     */
    @JvmStatic
    fun validateAndCreateConstraints(
        minWidth: Int,
        maxWidth: Int,
        minHeight: Int,
        maxHeight: Int
    ): Long {
        // Range Validations
        if (maxWidth < minWidth) {
            Kh.b.m("maxWidth($maxWidth) must be >= than minWidth($minWidth)")
        }
        if (maxHeight < minHeight) {
            Kh.b.m("maxHeight($maxHeight) must be >= than minHeight($minHeight)")
        }
        if (!(minWidth >= 0 && minHeight >= 0)) {
            Kh.b.m("minWidth($minWidth) and minHeight($minHeight) must be >= 0")
        }

        return packConstraints(minWidth, maxWidth, minHeight, maxHeight)
    }

    // Bits 2 and 8 of defaultsMask select an unbounded maximum instead of the given one.
    @JvmStatic
    fun createConstraints(
        maxWidth: Int,
        maxHeight: Int,
        defaultsMask: Int
    ): Long = validateAndCreateConstraints(
        0,
        if ((defaultsMask and 2) != 0) Int.MAX_VALUE else maxWidth,
        0,
        if ((defaultsMask and 8) != 0) Int.MAX_VALUE else maxHeight
    )

    /**
     * Each parameter owns a three-bit slot in dirty, starting at bit 0 for modifier. When the
     * caller's changed bits for a slot are zero, the slot gets the higher value (4, 32, 256, ...)
     * when the composer call returns true and the lower value (2, 16, 128, ...) otherwise. Slots
     * the caller already filled are kept as given.
     */
    @JvmStatic
    fun drawImageWithFallback(
        modifier: G0.m_2,
        coverBitmap: Bitmap?,
        overlayBitmap: Bitmap?,
        isLoading: Boolean,
        isError: Boolean,
        onReport: () -> Unit,
        composer: u0.o_2,
        changed: Int
    ) {
        composer.S(2068252677)
        var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.h(coverBitmap)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composer.h(overlayBitmap)) 256 else 128
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composer.d(2131231892)) 2048 else 1024
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or if (composer.d(2131231894)) 16384 else 8192
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or if (composer.g(isLoading)) 131072 else 65536
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or if (composer.g(isError)) 1048576 else 524288
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or if (composer.h(onReport)) 8388608 else 4194304
        }

        // The mask tests bit 0 and the middle bit of each of the eight slots. The branch is taken
        // only when bit 0 is clear, every slot holds its lower value, and composer.x() returns
        // true.
        if ((dirty and 0x492493) == 0x492492 && composer.x()) {
            composer.L()
        } else {
            val context = composer.k(g1.S_2.b) as Context
            // Each of the five blocks below reads a stored value and builds a new one only when it
            // equals this sentinel, so the bitmaps and states are created on the first pass and
            // reused afterwards.
            val empty = u0.l_2.a

            composer.Q(-1902914524)
            var placeholder = composer.G()
            if (placeholder === empty) {
                // The safe cast yields a null bitmap when the drawable is not a BitmapDrawable,
                // and that null is what gets stored.
                placeholder = (context.getDrawable(2131231892) as? BitmapDrawable)?.bitmap
                composer.a0(placeholder)
            }
            val placeholderBitmap = placeholder as Bitmap?
            composer.p(false)

            composer.Q(-1902911837)
            var secondPlaceholder = composer.G()
            if (secondPlaceholder === empty) {
                secondPlaceholder = (context.getDrawable(2131231894) as? BitmapDrawable)?.bitmap
                composer.a0(secondPlaceholder)
            }
            val secondPlaceholderBitmap = secondPlaceholder as Bitmap?
            composer.p(false)

            composer.Q(-1902909046)
            var activeValue = composer.G()
            if (activeValue === empty) {
                activeValue = u0.d.I(false)
                composer.a0(activeValue)
            }
            val activeState = activeValue as u0.V_2
            composer.p(false)

            composer.Q(-1902907152)
            var firstPointValue = composer.G()
            if (firstPointValue === empty) {
                firstPointValue = u0.d.I(null)
                composer.a0(firstPointValue)
            }
            val firstPointState = firstPointValue as u0.V_2
            composer.p(false)

            composer.Q(-1902905136)
            var secondPointValue = composer.G()
            if (secondPointValue === empty) {
                secondPointValue = u0.d.I(null)
                composer.a0(secondPointValue)
            }
            val secondPointState = secondPointValue as u0.V_2
            composer.p(false)

            val measurePolicy = i0.n_2.e(G0.a.a, false)
            val compoundKeyHash = composer.P
            val localMap = composer.m()
            val materializedModifier = G0.o_2.d(modifier, composer)
            val nodeFactory = f1.i_2.b
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            u0.d.R(measurePolicy, f1.i_2.f, composer)
            u0.d.R(localMap, f1.i_2.e, composer)
            val setKeyHash = f1.i_2.i
            // The hash is written again only on the first insertion, or when the stored value
            // differs from the current compound key.
            if (composer.O || composer.G() != compoundKeyHash) {
                ZB.o(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
            }
            u0.d.R(materializedModifier, f1.i_2.c, composer)
            val fillModifier = androidx.compose.foundation.layout.a.a_3.b()

            composer.Q(839129579)
            val isLoadingBits = dirty and 0x70000
            val isErrorBits = dirty and 0x380000
            // The pointer handler is recreated when isLoading, isError or onReport changed.
            val pointerKeysChanged = ((dirty and 0x1c00000) == 0x800000) or
                (isLoadingBits == 0x20000) or
                (isErrorBits == 0x100000)
            var pointerHandler = composer.G()
            if (pointerKeysChanged || pointerHandler === empty) {
                pointerHandler = OverlayCollector(
                    firstPointState,
                    activeState,
                    secondPointState,
                    isLoading,
                    isError,
                    onReport,
                    null
                )
                composer.a0(pointerHandler)
            }
            composer.p(false)

            @Suppress("UNCHECKED_CAST")
            val inputModifier = Z0.t_2.a(
                fillModifier,
                Unit,
                pointerHandler as Function2<Any?, Any?, Any?>
            )

            composer.Q(839159369)
            // Because `or` does not short-circuit, composer.h runs for all four bitmaps on every
            // pass, even when an earlier operand is already true.
            val drawKeysChanged = composer.h(coverBitmap) or composer.h(overlayBitmap) or
                composer.h(placeholderBitmap) or (isErrorBits == 0x100000) or
                composer.h(secondPlaceholderBitmap) or (isLoadingBits == 0x20000)
            var drawHandler = composer.G()
            if (drawKeysChanged || drawHandler === empty) {
                drawHandler = ImageLayerDrawer(
                    coverBitmap,
                    overlayBitmap,
                    placeholderBitmap,
                    isError,
                    secondPlaceholderBitmap,
                    activeState,
                    firstPointState,
                    isLoading,
                    secondPointState,
                    0
                )
                composer.a0(drawHandler)
            }
            composer.p(false)

            @Suppress("UNCHECKED_CAST")
            Cg.a.a(inputModifier, drawHandler as Function1<Any?, Unit>, composer, 0)
            composer.p(true)
        }
        // This runs whether or not the body was skipped. It stores the same arguments and the
        // caller's original changed value, not dirty.
        val scope = composer.r()
        if (scope != null) {
            scope.d_3 = BitmapDialogInvoker(
                modifier,
                coverBitmap,
                overlayBitmap,
                isLoading,
                isError,
                onReport,
                changed,
                0
            )
        }
    }

    /**
     * Pairs with sizeBucketBits: the mask is two less than two to the power of the bits left for
     * the other dimension out of 31. For example, i = 1000 needs 13 bits, leaving 18, so 2^18 − 2
     * = 262142. Values of 262143 and above throw.
     */
    @JvmStatic
    fun sizeBucketMask(i: Int): Int = when {
        i < 8191 -> 262142
        i < 32767 -> 65534
        i < 65535 -> 32766
        i < 262143 -> 8190
        else -> throw IllegalArgumentException(C.s.c(i, "Can't represent a size of ", " in Constraints"))
    }

    @JvmStatic
    fun buildResponse(response: Il.G_2): c5.u_2 {
        val code = response.d
        val map = LinkedHashMap<String, MutableList<String>>()
        for ((name, value) in response.f) {
            val key = name.lowercase(Locale.ROOT)
            map.getOrPut(key) { ArrayList() }.add(value)
        }
        val headers = c5.s(map.toMap())
        val body = response.g?.M()?.let { c5.v_2(it) }
        return c5.u_2(code, response.k, response.l, headers, body, response)
    }

    @JvmStatic
    suspend fun buildRequest(request: c5.t_2): Il.C_2 {
        val builder = ads.engine.Q0_2(6)
        builder.R(request.a_3)
        builder.z(request.b, null as Bm.N_2?)

        val headersBuilder = Il.r(0)
        for ((key, values) in request.c.a) {
            for (value in values) {
                headersBuilder.c(key, value)
            }
        }
        builder.y(headersBuilder.e())

        return builder.m()
    }

    /**
     * Gives the bits a dimension needs: below 8191 needs 13, below 32767 needs 15, below 65535
     * needs 16, below 262143 needs 18. The 255 for larger values always makes the sum check in
     * packConstraints exceed 31.
     */
    @JvmStatic
    fun sizeBucketBits(i: Int): Int = when {
        i < 8191 -> 13
        i < 32767 -> 15
        i < 65535 -> 16
        i < 262143 -> 18
        else -> 255
    }

    /**
     * Returns the bitmap's width and height scaled uniformly to fit inside the given bounds.
     */
    @JvmStatic
    fun scaleToFit(bitmap: Bitmap, maxWidth: Float, maxHeight: Float): Pair<Float, Float> {
        // The smaller of the two ratios wins, so the aspect ratio is kept. For example, a 200×100
        // bitmap in 100×100 bounds gives ratios 0.5 and 1.0, and the result is 100×50.
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        val scale = Math.min(maxWidth / width, maxHeight / height)
        return Pair(width * scale, height * scale)
    }

    @JvmStatic
    fun checkHyphenAt(i: Int, s: String) {
        // An index outside the string throws StringIndexOutOfBoundsException before the hyphen
        // test.
        if (s[i] != '-') {
            val message = Mi.a.s(i, "Expected '-' (hyphen) at index ", ", but was '")
                .append(s[i])
                .append('\'')
                .toString()
            throw IllegalArgumentException(message)
        }
    }

    @JvmStatic
    fun checkNotNullOrThrow(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    // The size packs the width in its upper 32 bits and the height in its lower 32 bits.
    @JvmStatic
    fun constrainSize(constraints: Long, size: Long): Long {
        // Kotlin's coerceIn throws IllegalArgumentException if the lower bound read from
        // constraints exceeds the upper bound.
        return M.o_2.c(
            (size shr 32).toInt().coerceIn(y1.a.j(constraints), y1.a.h(constraints)),
            (size and 0xffffffffL).toInt().coerceIn(y1.a.i(constraints), y1.a.g(constraints))
        )
    }

    @JvmStatic
    fun constrainHeight(height: Int, constraints: Long): Int {
        return height.coerceIn(y1.a.i(constraints), y1.a.g(constraints))
    }

    @JvmStatic
    fun constrainWidth(width: Int, constraints: Long): Int {
        return width.coerceIn(y1.a.j(constraints), y1.a.h(constraints))
    }

    /**
     * The two values sized are the maxima, or the minima when a maximum is unbounded; together
     * they may use at most 31 bits. For example, width 1000 (13 bits) with height 100000 (18 bits)
     * fits, but width 10000 (15 bits) with the same height (33 bits) throws.
     */
    @JvmStatic
    fun packConstraints(
        minWidth: Int,
        maxWidth: Int,
        minHeight: Int,
        maxHeight: Int
    ): Long {
        val heightValue = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
        val heightBits = sizeBucketBits(heightValue)
        val widthValue = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
        val widthBits = sizeBucketBits(widthValue)

        if (heightBits + widthBits > 31) {
            throw IllegalArgumentException(
                C3.a.c(widthValue, heightValue, "Can't represent a width of ", " and height of ", " in Constraints")
            )
        }

        // Maxima are stored plus one; Int.MAX_VALUE wraps negative and is stored as 0.
        val maxWidthPlusOne = maxWidth + 1
        // The sign bit is smeared across all 32 bits and inverted, giving a mask of all ones for
        // non-negative values and zero otherwise. For example, maxWidth 99 is stored as 100.
        val storedMaxWidth = maxWidthPlusOne and (maxWidthPlusOne shr 31).inv()
        val maxHeightPlusOne = maxHeight + 1
        val storedMaxHeight = maxHeightPlusOne and (maxHeightPlusOne shr 31).inv()

        // Two-bit code for the width bucket, kept in the lowest bits.
        val widthCode = when (widthBits) {
            13 -> 0
            18 -> 3
            15 -> 1
            16 -> 2
            else -> 0
        }
        // Maps width codes 0, 1, 2 and 3 to offsets 0, 2, 3 and 5. With code 0, minWidth fills
        // bits 2–14 and minHeight starts at bit 15. With code 3, minWidth fills bits 2–19 and
        // minHeight starts at bit 20. Either way, the minima end at bit 32, maxWidth starts at bit
        // 33, and maxHeight finishes at bit 63.
        val heightOffset = ((widthCode and 2) shr 1) * 3 + ((widthCode and 1) shl 1)
        return (storedMaxWidth.toLong() shl 33) or
            (widthCode.toLong() or (minWidth.toLong() shl 2)) or
            (minHeight.toLong() shl (heightOffset + 15)) or
            (storedMaxHeight.toLong() shl (heightOffset + 46))
    }

    /**
     * Double-checked lazy creation: the unlocked read skips the lock once the field is set, and
     * the second check inside the lock stops two threads from both creating an instance.
     */
    @JvmStatic
    fun defaultExecutor(): N.a {
        if (N.a.b != null) {
            return N.a.b
        }
        synchronized(N.a::class.java) {
            if (N.a.b == null) {
                N.a.b = N.a(0)
            }
        }
        return N.a.b
    }

    /**
     * Checks run in a fixed order and return the first reason found, so a detached view reports
     * "notAttached" whatever its visibility. The values 4 and 8 are View.INVISIBLE and View.GONE.
     * Null means none of the checks applied.
     */
    @JvmStatic
    fun getViewHiddenReason(view: View): String? {
        if (!view.isAttachedToWindow) {
            return "notAttached"
        }
        val visibility = view.visibility
        if (visibility != 0) {
            return when (visibility) {
                4 -> "viewInvisible"
                8 -> "viewGone"
                else -> "viewNotVisible"
            }
        }
        if (view.alpha == 0.0f) {
            return "viewAlphaZero"
        }
        return null
    }

    // Writes bytes startIndex until endIndex of value (most significant first) as two hex digits each.
    @JvmStatic
    fun encodeHexInto(value: Long, dst: ByteArray, offset: Int, startIndex: Int, endIndex: Int) {
        // Byte indices count from the least significant byte. For example, startIndex 6 and
        // endIndex 8 write bytes 1 and 0 as four characters starting at offset. When endIndex ≤
        // startIndex, lastByteIndex exceeds byteIndex and nothing is written.
        var byteIndex = 7 - startIndex
        val lastByteIndex = 8 - endIndex
        var position = offset
        if (lastByteIndex <= byteIndex) {
            while (true) {
                val byteValue = ((value shr (byteIndex shl 3)) and 0xffL).toInt()
                val hexPair = kotlin.text.d.a_3[byteValue]
                // Each table entry holds two characters; the high byte is written first.
                dst[position] = (hexPair shr 8).toByte()
                dst[position + 1] = hexPair.toByte()
                position += 2
                if (byteIndex == lastByteIndex) {
                    return
                }
                byteIndex--
            }
        }
    }

    /**
     * Quirks are added in the order of the checks. A hardware level of 2 is CameraCharacteristics'
     * LEGACY level, and lens facing 1 and 0 are back and front. Every `as Int` cast on LENS_FACING
     * fails if that characteristic is null.
     */
    @JvmStatic
    fun buildCameraQuirks(characteristics: D.q_2): Ge.d {
        val quirks = ArrayList<Any>()
        val levelKey = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL

        val level = characteristics.a(levelKey)
        if (level != null && level == 2) {
            quirks.add(F.a(characteristics))
        }

        characteristics.a(levelKey)
        if (F.x_2.a.contains(Build.DEVICE.lowercase(Locale.US))) {
            quirks.add(F.x_2())
        }

        val level2 = characteristics.a(levelKey)
        if (level2 != null && level2 == 2) {
            val quirk = F.e_2()
            characteristics.b()
            quirks.add(quirk)
        }

        val model = Build.MODEL
        if (F.u_2.a.contains(model.uppercase(Locale.US)) &&
            (characteristics.a(CameraCharacteristics.LENS_FACING) as Int) == 1
        ) {
            quirks.add(F.u_2())
        }

        if (F.f.a.contains(model.uppercase(Locale.US)) &&
            (characteristics.a(CameraCharacteristics.LENS_FACING) as Int) == 1
        ) {
            quirks.add(F.f())
        }

        val brand = Build.BRAND
        if ("motorola".equals(brand, ignoreCase = true) && "MotoG3".equals(model, ignoreCase = true) ||
            "samsung".equals(brand, ignoreCase = true) && "SM-G532F".equals(model, ignoreCase = true) ||
            "samsung".equals(brand, ignoreCase = true) && "SM-J700F".equals(model, ignoreCase = true)
        ) {
            quirks.add(F.H())
        }

        // Stops at the first matching model prefix, even when the lens check then fails, so at
        // most one quirk of this kind is added.
        for (prefix in F.q_2.a) {
            if (!Build.MODEL.uppercase(Locale.US).startsWith(prefix)) {
                continue
            }
            if ((characteristics.a(CameraCharacteristics.LENS_FACING) as Int) == 1) {
                quirks.add(F.q_2())
            }
            break
        }

        if (Build.BRAND.equals("SAMSUNG", ignoreCase = true) && Build.VERSION.SDK_INT < 33 &&
            (characteristics.a(CameraCharacteristics.LENS_FACING) as Int) == 0
        ) {
            quirks.add(F.b())
        }

        val level3 = characteristics.a(levelKey)
        if (level3 != null && level3 == 2) {
            quirks.add(F.i_2())
        }

        val level4 = characteristics.a(levelKey)
        if (level4 != null && level4 == 2) {
            quirks.add(F.z_2())
        }

        val level5 = characteristics.a(levelKey)
        if (level5 != null && level5 == 2) {
            quirks.add(F.h_2())
        }

        val currentModel = Build.MODEL
        // Despite its name, this tests lens facing 0, the front camera. The lists in F.s are
        // matched on the lowercased model, while several earlier lists use the uppercased model.
        val matchesBackCamera = F.s.b.contains(currentModel.lowercase(Locale.US)) &&
            (characteristics.a(CameraCharacteristics.LENS_FACING) as Int) == 0
        val matchesAnyCamera = F.s.a.contains(currentModel.lowercase(Locale.US))
        if (matchesBackCamera || matchesAnyCamera) {
            quirks.add(F.s())
        }

        if (F.v_2.a.contains(currentModel.lowercase(Locale.US)) &&
            (characteristics.a(CameraCharacteristics.LENS_FACING) as Int) == 1
        ) {
            quirks.add(F.v_2())
        }

        if (F.r.a.contains(currentModel.lowercase(Locale.US)) &&
            (characteristics.a(CameraCharacteristics.LENS_FACING) as Int) == 0
        ) {
            quirks.add(F.r())
        }

        return Ge.d(quirks)
    }

    @JvmStatic
    @Synchronized
    fun getAudioManager(context: Context): AudioManager {
        val applicationContext = context.applicationContext
        if (applicationContext != null) {
            audioManager = null
        }
        val cached = audioManager
        if (cached != null) {
            return cached
        }
        // A thread with no looper, or the main thread itself, takes the direct lookup below.
        val looper = Looper.myLooper()
        if (looper != null && looper != Looper.getMainLooper()) {
            // Off the main thread the service is fetched on a background executor and awaited.
            val condition = Fj.b(5, false)
            K2.b.p().execute(C.e_2(13, applicationContext, condition))
            condition.f()
            // The non-null assertion throws if the field is still null when the wait ends.
            return audioManager!!
        }
        // "audio" is the value of Context.AUDIO_SERVICE.
        val systemService = applicationContext.getSystemService("audio") as AudioManager
        audioManager = systemService
        return systemService
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun parseMapping(mapping: JSONObject): Xe.c_2 {
        val eventName = mapping.getString("event_name")
        val method = Xe.b.valueOf(mapping.getString("method").uppercase(Locale.ENGLISH))
        val eventType = Xe.a.valueOf(mapping.getString("event_type").uppercase(Locale.ENGLISH))
        val appVersion = mapping.getString("app_version")
        val pathArray = mapping.getJSONArray("path")
        val pathSegments = ArrayList<Xe.e_2>()
        for (i in 0 until pathArray.length()) {
            val segmentObj = pathArray.getJSONObject(i)
            pathSegments.add(Xe.e_2(segmentObj))
        }
        val pathType = mapping.optString("path_type", "absolute")

        // Parse parameters
        val paramsArray = mapping.optJSONArray("parameters")
        val parameters = ArrayList<Xe.d>()
        // An absent "parameters" array leaves the list empty rather than failing.
        if (paramsArray != null) {
            for (i in 0 until paramsArray.length()) {
                val paramObj = paramsArray.getJSONObject(i)
                parameters.add(Xe.d(paramObj))
            }
        }
        val componentId = mapping.optString("component_id")
        val activityName = mapping.optString("activity_name")

        return Xe.c_2(
            eventName,
            method,
            eventType,
            appVersion,
            pathSegments,
            parameters,
            componentId,
            pathType,
            activityName
        )
    }

    @JvmStatic
    fun buildScopeKey(clazz: ll.c_2, qualifier: rm.a?, scopeQualifier: rm.a): String {
        val keyString = if (qualifier != null) qualifier.a else ""
        return vm.a.a(clazz) + ":" + keyString + ":" + scopeQualifier
    }

    /**
     * Uses the same double-checked creation as defaultExecutor, locking on N.e_2.
     */
    @JvmStatic
    fun directExecutor(): N.e_2 {
        if (N.e_2.c != null) {
            return N.e_2.c
        }
        synchronized(N.e_2::class.java) {
            if (N.e_2.c == null) {
                N.e_2.c = N.e_2()
            }
        }
        return N.e_2.c
    }

    @JvmStatic
    fun isMediaStoreUri(uri: Uri?): Boolean {
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }

    /**
     * Uses the same double-checked creation, locking on N.f. The new instance wraps a Handler
     * bound to the main looper, whichever thread calls this first.
     */
    @JvmStatic
    fun mainThreadExecutor(): N.d {
        if (N.f.a_3 != null) {
            return N.f.a_3
        }
        synchronized(N.f::class.java) {
            if (N.f.a_3 == null) {
                N.f.a_3 = N.d(Handler(Looper.getMainLooper()))
            }
        }
        return N.f.a_3
    }

    // Shifts all bounds by the given amounts, clamping at 0; unbounded maxima stay unbounded.
    @JvmStatic
    fun offsetConstraints(horizontal: Int, vertical: Int, constraints: Long): Long {
        // For example, min 10 and max 50 shifted by −20 give min 0 after clamping and max 30. An
        // unbounded maximum is not shifted. The result is validated again, so it can still fail
        // the range checks.
        var minWidth = y1.a.j(constraints) + horizontal
        if (minWidth < 0) {
            minWidth = 0
        }
        var maxWidth = y1.a.h(constraints)
        if (maxWidth != Int.MAX_VALUE) {
            maxWidth += horizontal
            if (maxWidth < 0) {
                maxWidth = 0
            }
        }
        var minHeight = y1.a.i(constraints) + vertical
        if (minHeight < 0) {
            minHeight = 0
        }
        var maxHeight = y1.a.g(constraints)
        if (maxHeight != Int.MAX_VALUE) {
            val shifted = maxHeight + vertical
            maxHeight = if (shifted >= 0) shifted else 0
        }
        return validateAndCreateConstraints(minWidth, maxWidth, minHeight, maxHeight)
    }

    /**
     * Returns a read-only copy of [list], using the smallest list form for its size.
     */
    @JvmStatic
    fun <T> toReadOnlyList(list: List<T>): List<T> {
        // A list of two or more elements is copied before wrapping, so later changes to the source
        // do not show through; sizes 0 and 1 use the empty and singleton forms.
        return when (list.size) {
            0 -> emptyList()
            1 -> Collections.singletonList(list.first())
            else -> Collections.unmodifiableList(ArrayList(list))
        }
    }
}

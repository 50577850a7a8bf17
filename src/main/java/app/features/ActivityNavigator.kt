/*
 * Gathers unrelated roles in one class, with behaviour picked by the variant number. processImage
 * turns a captured image bundle into an ImageResult. It reads EXIF from JPEG (format 256) bytes
 * and, when no CameraFeature is registered, rotates the size, crop and transform by the
 * EXIF-corrected angle. supply returns a measurement flag chosen by variant, and the other members
 * are lazily created singletons or camera-control methods that do nothing. The companion opens the
 * all-features screen, showing an interstitial first when one is available, and builds a carousel
 * state.
 */
package app.features

import ads.fullscreen.DeferredAction
import ads.manager.InterstitialAdManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import app.analytics.TimingCache
import app.beautify.template.DeferredActionRunner
import app.beauty3.EditClothesAction
import app.prefs2.AppFlowPreferences
import camera.CameraControl
import camera.CameraState
import camera.CaptureOptions
import camera.ImageCaptureConfig
import camerafeatures.CameraFeature
import camerafeatures.FeatureRegistry
import capture.ImageBundle
import checks.NullChecks
import com.elrino.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.facebook.appevents.h_2
import com.google.android.gms.internal.ads.Yc_2
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.R2_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.firebase.perf.config.RemoteConfigManager
import concurrent.PendingResult
import dependencies.DependencyContext
import app.ui.common.ExifData
import app.ui.common.ExifRotation
import exifio.ExifStream
import featureflags.FlagReader
import featureflags.FlagSource
import app.upload.FlagsHolder
import futures.FutureUtils
import geometry.StatusBarHelper
import graphics.CarouselState
import imageresult.ImageResult
import imaging.ImageException
import inject.Transformer
import metadata.ImageMetadata
import tracking.TrackingUtils
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections

class ActivityNavigator(val variant: Int) : Transformer, CameraControl, FlagSource, FlagReader {

    /**
     * The source argument is ignored and variant is fixed at 3, which falls to the else branch of
     * supply.
     */
    constructor(source: Yc_2?) : this(3)

    fun processImage(input: Any?): Any {
        // The input must be an ImageBundle, otherwise a ClassCastException is thrown.
        val bundle = input as ImageBundle
        val image = bundle.image
        val exif: ExifData? = if (image.format == 256) {
            try {
                val tag = ExifData.defaultTag
                val buffer = image.planes[0].buffer
                // Rewinding lets the whole buffer, sized by its capacity, be copied from position
                // 0 whatever an earlier reader left behind.
                buffer.rewind()
                val bytes = ByteArray(buffer.capacity())
                buffer.get(bytes)
                val stream = ByteArrayInputStream(bytes)
                val data = ExifData(ExifStream(stream))
                // The buffer is rewound again so later readers of the same image plane start at
                // position 0, not at the end this copy left.
                image.planes[0].buffer.rewind()
                data
            } catch (e: IOException) {
                // Any read failure surfaces as ImageException with the IOException as its cause,
                // so callers handle one exception type.
                throw ImageException("Failed to extract EXIF data.", e)
            }
        } else {
            null
        }
        // Rotation is taken from the EXIF data only when the feature is not registered
        val applyExifRotation = if ((FeatureRegistry.current.get(CameraFeature::class.java) as CameraFeature?) != null) {
            val option = CaptureOptions.defaultOption
            false
        } else {
            true
        }
        val request = bundle.request
        val result: ImageResult
        if (applyExifRotation && image.format == 256) {
            android.support.v4.media.session.a.u(exif, "JPEG image must have exif.")
            val size = Size(image.width, image.height)
            // The remaining rotation is the requested angle minus what EXIF records: request 90
            // with EXIF 90 gives 0, so the size stays as captured. The modulo step keeps negative
            // results in 0–359, for example -90 becomes ((-90 % 360) + 360) % 360 = 270.
            val rotation = request.rotationDegrees - exif!!.rotation
            val rotatedSize = if (ExifRotation.swapsDimensions((rotation % 360 + 360) % 360)) {
                Size(size.height, size.width)
            } else {
                size
            }
            // Builds a matrix mapping the original image bounds onto the rotated bounds; this same
            // matrix moves the crop rect and extends the request transform.
            val transform = ExifRotation.createTransform(
                RectF(0.0f, 0.0f, size.width.toFloat(), size.height.toFloat()),
                RectF(0.0f, 0.0f, rotatedSize.width.toFloat(), rotatedSize.height.toFloat()),
                rotation,
                false
            )
            val cropRect = RectF(request.cropRect)
            transform.mapRect(cropRect)
            // Mapping through a rotation can leave left greater than right or top greater than
            // bottom; sorting restores that order before the rect is rounded to integers.
            cropRect.sort()
            val rect = Rect()
            cropRect.round(rect)
            // In this branch the result carries the EXIF rotation, whereas the other branch
            // carries the request's rotationDegrees.
            val exifRotation = exif.rotation
            val matrix = Matrix(request.transform)
            // postConcat applies the rotation after the request's own transform, so points go
            // through the request mapping first.
            matrix.postConcat(transform)
            val captureResult = (image.imageInfo as ImageMetadata).captureResult
            image.format
            result = ImageResult(image, exif, image.format, rotatedSize, rect, exifRotation, matrix, captureResult)
        } else {
            // Without EXIF rotation, the crop, transform and rotation pass through from the
            // request, and the size is the image's own size.
            val cropRect = request.cropRect
            val captureResult = (image.imageInfo as ImageMetadata).captureResult
            val transform = request.transform
            val size = Size(image.width, image.height)
            if (image.format == 256) {
                android.support.v4.media.session.a.u(exif, "JPEG image must have Exif.")
            }
            result = ImageResult(image, exif, image.format, size, cropRect, request.rotationDegrees, transform, captureResult)
        }
        return result
    }

    // Each variant reads a different measurement flag
    override fun supply(): Any? {
        // The result type differs by variant, so callers must cast to match: Boolean for 13–15,
        // 17, 18 and 25; Long for 20–23; String? for 28; Int for 16, 19, 24, 26, 27 and every
        // other value, including 3. The earlier lines in each branch read values whose results are
        // discarded.
        return when (variant) {
            13 -> {
                val flags = FlagsHolder.flags
                n4_2.b.a.a_3 as o4_2
                p4_2.a.b() as Boolean
            }
            14 -> {
                val flags = FlagsHolder.flags
                e4_2.b.get()
                g4_2.c.b() as Boolean
            }
            15 -> {
                val flags = FlagsHolder.flags
                e4_2.b.get()
                g4_2.a.b() as Boolean
            }
            16 -> {
                val flags = FlagsHolder.flags
                W2_2.b.get()
                (Y2_2.k0.b() as Long).toInt()
            }
            17 -> {
                c3_2.b.a.a_3 as d3_2
                e3_2.c.b() as Boolean
            }
            18 -> {
                Q2_2.b.a.a_3 as R2_2
                S2_2.b.b() as Boolean
            }
            19 -> {
                val flags = FlagsHolder.flags
                W2_2.b.get()
                (Y2_2.p.b() as Long).toInt()
            }
            20 -> {
                val flags = FlagsHolder.flags
                W2_2.b.get()
                Y2_2.R.b() as Long
            }
            21 -> {
                val flags = FlagsHolder.flags
                W2_2.b.get()
                Y2_2.P.b() as Long
            }
            22 -> {
                val flags = FlagsHolder.flags
                W2_2.b.get()
                Y2_2.e0.b() as Long
            }
            23 -> {
                val flags = FlagsHolder.flags
                W2_2.b.get()
                Y2_2.d0.b() as Long
            }
            24 -> {
                val flags = FlagsHolder.flags
                W2_2.b.get()
                (Y2_2.m.b() as Long).toInt()
            }
            25 -> {
                val flags = FlagsHolder.flags
                o3_2.b.a.a_3 as p3_2
                q3_2.a.b() as Boolean
            }
            26 -> {
                val flags = FlagsHolder.flags
                W2_2.b.get()
                (Y2_2.o.b() as Long).toInt()
            }
            27 -> {
                val flags = FlagsHolder.flags
                W2_2.b.get()
                (Y2_2.n.b() as Long).toInt()
            }
            28 -> {
                val flags = FlagsHolder.flags
                W2_2.b.get()
                Y2_2.j.b() as String?
            }
            else -> {
                val flags = FlagsHolder.flags
                W2_2.b.get()
                (Y2_2.u.b() as Long).toInt()
            }
        }
    }

    /**
     * Double-checked creation: the first read skips the lock once an instance exists, and the
     * second read under the lock stops two threads that both saw null from each creating one. The
     * lock is this navigator instance.
     */
    fun getTimingCache(): TimingCache {
        val current = TimingCache.instance
        if (current != null) {
            return current
        }
        synchronized(this) {
            val existing = TimingCache.instance
            if (existing != null) {
                return existing
            }
            val created = TimingCache(1)
            TimingCache.instance = created
            return created
        }
    }

    /**
     * Same pattern as getTimingCache, but it re-reads the static field after the lock and asserts
     * non-null when returning it.
     */
    fun getAppFlowPreferences(): AppFlowPreferences {
        if (AppFlowPreferences.instance == null) {
            synchronized(this) {
                if (AppFlowPreferences.instance == null) {
                    AppFlowPreferences.instance = AppFlowPreferences()
                }
            }
        }
        return AppFlowPreferences.instance!!
    }

    /**
     * Each call returns a new empty Rect, so callers may modify it freely.
     */
    override fun getRect(): Rect {
        return Rect()
    }

    /**
     * Returns the RemoteConfigManager singleton after checking that it is not null.
     */
    override fun get(): Any {
        val instance = RemoteConfigManager.getInstance()
        NullChecks.requireNotNull(instance)
        return instance
    }

    override fun setMode(mode: Int) {}

    override fun addConfig(config: ImageCaptureConfig?) {}

    override fun getConfig(): ImageCaptureConfig? {
        return null
    }

    override fun applyState(state: CameraState?) {}

    /**
     * No request is sent; the returned future is already complete with an empty list, so callers
     * waiting on it continue at once.
     */
    override fun submitRequests(requests: ArrayList<*>?, mode: Int, type: Int): PendingResult<*> {
        return FutureUtils.completed(Collections.emptyList<Any>())
    }

    /**
     * Returns null for every key, even when a fallback is supplied.
     */
    override fun getString(key: String?, fallback: String?): String? {
        return null
    }

    override fun clearConfig() {}

    companion object {
        /**
         * Without ads, it tracks and then opens the screen. With ads, it clears the tracking ads
         * flag and gets InterstitialAdManager from the Koin root scope. If no ad is ready, loading
         * or requested, it runs the edit action directly and then tracks. Otherwise it shows the
         * ad and hands both actions to deferred wrappers.
         */
        fun openAllFeature(
            activity: Activity,
            flags: Int,
            styleList: String = "",
            enableAds: Boolean = false,
            fromHome: Boolean = false,
            onTrackEvent: () -> Unit = {},
        ) {
            val featureId = AllFeatureActivity.DEFAULT_VALUE
            if (!enableAds) {
                onTrackEvent.invoke()
                startAllFeature(activity, styleList, flags, fromHome)
                return
            }
            TrackingUtils.getInstance().enableAds = false

            val editAction = EditClothesAction(activity, flags, styleList, fromHome)

            val application = DependencyContext.application
                ?: throw IllegalStateException("KoinApplication has not been started")
            val manager = application.container.rootScope.get(null, InterstitialAdManager::class, null) as InterstitialAdManager
            val adState = manager.adState
            if (!adState.isAdReady && !adState.isAdLoading && !adState.isAdRequested) {
                editAction.invoke()
                onTrackEvent.invoke()
            } else {
                manager.showAd(
                    activity,
                    true,
                    DeferredAction(12, manager, editAction),
                    DeferredActionRunner(onTrackEvent, manager, activity)
                )
            }
        }

        fun startAllFeature(
            context: Context,
            styleList: String,
            flags: Int,
            fromHome: Boolean
        ) {
            // The extras record the caller's simple class name as source plus the fromHome flag.
            // The current time and a key are stored in static fields, and setFlags replaces any
            // intent flags with the caller's.
            context.startActivity(Intent(context, AllFeatureActivity::class.java).apply {
                putExtra("source", context::class.java.simpleName)
                putExtra("from_home", fromHome)
                h_2.b_3 = System.currentTimeMillis()
                h_2.a_3 = "KEY_FEATURE_OPEN_ALL"
                setFlags(flags)
            })
        }

        fun createCarouselState(
            list: List<*>,
            minPriority: Float = 0f,
            maxPriority: Float = Float.POSITIVE_INFINITY
        ): CarouselState {
            // Both offsets use 0 as their first component; the defaults 0 and positive infinity
            // leave the priority range unbounded above.
            val start = StatusBarHelper.packOffset(0.0f, minPriority)
            val end = StatusBarHelper.packOffset(0.0f, maxPriority)
            return CarouselState(list, start, end, 0)
        }
    }
}

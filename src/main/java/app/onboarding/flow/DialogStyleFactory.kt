/*
 * Supplies many unrelated values through one zero-argument function. Each instance holds a target
 * object and an integer selector. Each invoke call runs the branch for that selector and casts the
 * target to the type that branch needs. The branches read fragment arguments, build ad requests
 * and serial descriptors, read config, start or finish activities, size a memory cache, decode and
 * orient bitmaps, and list classpath roots. The instance keeps no state of its own beyond its two
 * fields, so every call computes its value again. A target of the wrong type for its selector
 * fails with a ClassCastException.
 */
package app.onboarding.flow

import adloader.NativeAdLoader

import adrequest.PriorityAdRequest
import adrequest.SingleAdRequest

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Parcelable

import app.beautify3.BeautifyViewModel

import app.beauty.BaseBindingActivity
import app.beauty.BeautyEditorViewModel

import beautyconfig.BeautyAppConfig

import bitmaps.BitmapConfigs

import bundles.BundleReader

import alledor.CategoryAdapter
import category.CategoryScreen

import classpath.ArchiveFileSystems
import classpath.ClasspathFileSystem

import com.elrino.beauty_full.common.beautify.template1.ui.beauty.BeautyActivityV1
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.billing.ui.tools.VslToolsActivity
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity

import compat.Api26Helper

import app.config5.SystemConfig

import app.ads.onboarding.OnboardingContent

import decoder.BitmapDecoder
import decoder.DecodeResult
import decoder.DecodeUtils
import decoder.ExifData

import decodestream.ExceptionCatchingSource
import decodestream.ExifInputStream

import descriptors.PolymorphicKind
import descriptors.SerialDescriptor
import descriptors.SerialDescriptorImpl
import descriptors.StructureKind

import app.beauty.dialog.BeautifyActionDialog
import app.beauty.dialog.ContentDialogType

import emptycache.EmptyStrongCache

import exif.ExifReader

import expandedit.SaveClickAction

import filters.Predicates

import generate.GenerateEvent

import imageloader.ImageLoaderOptions

import images.ImageExtras

import java.io.File
import java.net.URI
import java.util.Collections

import language.LanguageModule

import lrucache.LruStrongCache

import memorycache.RealMemoryCache
import memorycache.StrongCache

import ads.nativead.NativeAdManager

import app.onboarding.fragment2.BaseOnboardingActivity
import app.onboarding.fragment3.OnboardingViewPagerItem

import onboardingbase.BaseOnboardingFragment

import onboardingpage.OnboardingPageFragment

import paths.PathFactory

import app.ads9.PermissionHelper
import permission.PermissionManager

import app.model2.Photo
import photo.ResourceSample

import photopicker.ui.PhotoPickerViewModel

import pickcallback.PickPhotoModuleCallBack

import pickhost.PickPhotoHost

import pickphoto.PickPhotoFragment

import priorityad.PriorityNativeAdConfig

import request.DecodeKeys
import request.SizeKeys

import result.ResultViewModel

import rounding.Rounding

import serialization.DescriptorHelpers
import serialization.ObjectSerializer

import serializers.SealedDescriptorBuilder
import serializers.SealedSerializer

import size.Precision

import sizing.DecodeSizes

import sources.SourceInputStream

import streams.StreamUtils

import app.ui.base2.BaseBindingFragment

import app.onboarding.UiConfigRepository

import app.onboarding.fragment.VslOnboardingBaseFragment

import weakcache.WeakMemoryCache

/**
 * The selector is fixed at construction, so one instance always produces the same kind of value.
 * Any selector outside 0 through 28 falls through to the classpath branch at the end.
 */
class DialogStyleFactory(
    @JvmField val target: Any,
    @JvmField val selector: Int,
) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Branches that only perform an action return Unit, so every path still yields a value for the
     * Function0 result.
     */
    override fun invoke(): Any? = when (selector) {
            0 -> {
                // Both a null arguments bundle and a missing ARG_SCREEN_TYPE entry end in
                // IllegalArgumentException, never a null result. Selectors 23, 24 and 28 repeat
                // this rule for other fragment types.
                val bundle = (target as OnboardingFlowFragment).arguments
                (bundle?.getParcelable<Parcelable>("ARG_SCREEN_TYPE") as OnboardingContent?)
                    ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
            }

            1 -> {
                // Builds a sealed polymorphic descriptor under the ImageSample serial name with no
                // type parameters. The builder is given the serializer itself.
                val kind = PolymorphicKind.SEALED
                val typeParameters = emptyArray<SerialDescriptor>()
                val serializer = target as SealedSerializer
                com.facebook.applinks.b.d(
                    "com.elrino.photopicker.model.ImageSample",
                    kind,
                    typeParameters,
                    SealedDescriptorBuilder(serializer, 0),
                )
            }

            2 -> {
                val adConfig = (target as NativeAdManager).adConfig
                if (adConfig is PriorityNativeAdConfig) {
                    // A priority config yields a request carrying both its primary and secondary
                    // placements plus its layout id. Any other config yields a single-placement
                    // request.
                    PriorityAdRequest(
                        adConfig.primaryPlacement,
                        adConfig.secondaryPlacement,
                        adConfig.layoutResId,
                    )
                } else {
                    SingleAdRequest(
                        adConfig.adPlacement,
                        adConfig.layoutRes(),
                    )
                }
            }

            // A loaded config that is not a BeautyAppConfig throws ClassCastException. Selectors 9
            // and 11 do the same for other view models.
            3 -> {
                ((target as BeautyEditorViewModel).appConfigLazy.value as BeautyAppConfig).featureConfig
            }

            4 -> {
                val descriptor = target as SerialDescriptorImpl
                // Passes the descriptor together with its own type parameters to the shared
                // helper.
                DescriptorHelpers.describe(descriptor, descriptor.typeParameters)
            }

            5 -> {
                // A missing or unreadable dialog type in the arguments falls back to Exit.
                BundleReader.read(
                        (target as BeautifyActionDialog).requireArguments(),
                        ContentDialogType::class.java
                    ) as ContentDialogType? ?: ContentDialogType.Exit
            }

            6 -> {
                val kind = StructureKind.OBJECT
                val typeParameters = emptyArray<SerialDescriptor>()
                val serializer = target as ObjectSerializer
                // Same pattern as selector 1, but with OBJECT kind under the kotlin.Unit serial
                // name.
                com.facebook.applinks.b.d("kotlin.Unit", kind, typeParameters, ObjectDescriptorBuilder(serializer, 1))
            }

            // The hosting activity must be a BaseBindingActivity whose config is a
            // BeautyAppConfig; otherwise the cast throws.
            7 -> {
                (((target as BaseBindingFragment<*>).activity as BaseBindingActivity<*>).appConfig() as BeautyAppConfig).adsConfig
            }

            8 -> {
                (target as GenerateEvent).invoke()
                Unit
            }

            9 -> {
                ((target as BeautifyViewModel).appConfigLazy.value as BeautyAppConfig).featureConfig
            }

            10 -> {
                (target as NativeAdLoader).createRequest()
            }

            11 -> {
                ((target as ResultViewModel).appConfigLazy.value as BeautyAppConfig).featureConfig
            }

            12 -> {
                (target as VslToolsActivity).let { activity ->
                    Intent(activity, VslBillingActivity::class.java).apply {
                        // The intent is started from the tools activity itself and tells the
                        // billing screen it was opened from home.
                        putExtra("source", "home")
                    }.also { activity.startActivity(it) }
                }
                Unit
            }

            13 -> {
                // The lazily created value never has the expected type, so this always fails.
                (target as BeautyActivityV1).stateLazy.value!!
                throw ClassCastException()
            }

            14 -> {
                (target as SaveClickAction).invoke()
                Unit
            }

            // The hosting activity must implement both PickPhotoModuleCallBack and PickPhotoHost.
            // The ads config is taken from the host's module config.
            15 -> {
                ((target as PickPhotoFragment).requireActivity() as PickPhotoModuleCallBack as PickPhotoHost)
                    .moduleConfig().adsConfig
            }

            16 -> {
                val sample = (target as PhotoPickerViewModel).config.state.sampleType
                // Only a ResourceSample produces a result: a one-photo list built from its
                // resource id. Any other sample type throws NoWhenBranchMatchedException.
                when (sample) {
                    is ResourceSample -> listOf(Photo(1L, "", sample.resId, true))
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            17 -> {
                val languageCode = (target as LanguageModule).preferenceStoreLazy.value.preferences
                    .getString("PREF_LANGUAGE_CODE", "")
                // A missing preference gives the empty default, and a null from getString is also
                // mapped to "", so SystemConfig never receives null.
                SystemConfig(languageCode ?: "")
            }

            18 -> {
                val helper = target as PermissionHelper
                val lock = PermissionManager.lock
                val activity = helper.activity
                var manager = PermissionManager.instance
                // The shared manager is created from the helper's activity only when
                // PermissionManager.instance is null. It is then stored there, so later calls
                // reuse it.
                if (manager == null) {
                    synchronized(lock) {
                        manager = PermissionManager(activity)
                        PermissionManager.instance = manager
                    }
                }
                manager
            }

            19 -> {
                // A fresh adapter is returned on every call; the target is only type-checked.
                val adapter = CategoryAdapter()
                target as CategoryScreen
                adapter
            }

            20 -> {
                // Wraps the pair in a one-element list.
                listOf(target as Pair<*, *>)
            }

            21 -> {
                // Memory cache sized as a share of the app's memory class.
                val context = (target as ImageLoaderOptions).context as Context
                // Starts at 20 percent of the memory class, lowered to 15 percent on low-RAM
                // devices. If the ActivityManager lookup throws, the default percentage is kept.
                var percent = 0.2
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    if (manager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                require(0.0 <= percent && percent <= 1.0) { "percent must be in the range [0.0, 1.0]." }
                val weakCache = WeakMemoryCache(1)
                // Falls back to 256 MB when the lookup throws. When application flag bit 0x100000
                // is set, largeMemoryClass is used instead of memoryClass.
                var memoryClass = 256
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) manager.largeMemoryClass
                    else manager.memoryClass
                } catch (e: Exception) {
                }
                // Example: 256 MB at 20 percent is 0.2 × 268435456 = 53687091.2, truncated to
                // 53687091 bytes; at 15 percent it is 40265318. Only a non-positive size selects
                // the empty strong cache. Both strong cache kinds share the one weak cache passed
                // to RealMemoryCache.
                val maxSize = (percent * (memoryClass * 1048576L)).toLong()
                val strongCache: StrongCache =
                    if (maxSize > 0L) LruStrongCache(maxSize, weakCache) else EmptyStrongCache(weakCache, 6)
                RealMemoryCache(strongCache, weakCache)
            }

            22 -> {
                UiConfigRepository((target as VslTemplate4OnboardingActivity))
            }

            23 -> {
                val bundle = (target as VslOnboardingBaseFragment).arguments
                (bundle?.getParcelable<Parcelable>("ARG_SCREEN_TYPE") as OnboardingContent?)
                    ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
            }

            24 -> {
                (target as BaseOnboardingFragment).arguments?.let { bundle ->
                    bundle.getParcelable<Parcelable>("ARG_SCREEN_TYPE") as OnboardingContent?
                } ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
            }

            25 -> {
                // Decodes the bitmap with sampling and scaling, then applies the EXIF flip and rotation.
                val options = BitmapFactory.Options()
                val decoder = target as BitmapDecoder
                // Read errors are recorded on this wrapper rather than raised inside
                // BitmapFactory. Its exception field is checked and rethrown after the bounds
                // pass, the EXIF read and the full decode.
                val exceptionSource = ExceptionCatchingSource(decoder.imageSource.source(), 1)
                val source = StreamUtils.buffer(exceptionSource)
                options.inJustDecodeBounds = true
                // The bounds pass reads only size and MIME type from a peeked copy of the buffer.
                // This leaves the buffered bytes unconsumed for the real decode later.
                BitmapFactory.decodeStream(SourceInputStream(source.peek(), 1), null, options)
                (exceptionSource.exception as Exception?)?.let { throw it }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // With policy mode 0, EXIF is read only for JPEG, WebP, HEIC and HEIF. Every other
                // mode always reads it, whatever the MIME type.
                val readExif = when (decoder.exifPolicy.mode) {
                    0 -> outMimeType != null && (outMimeType == "image/jpeg"
                            || outMimeType == "image/webp"
                            || outMimeType == "image/heic"
                            || outMimeType == "image/heif")
                    else -> true
                }
                val exifData = if (readExif) {
                    val exif = ExifReader(ExifInputStream(SourceInputStream(source.peek(), 1), 1))
                    val orientation = exif.readInt(1, "Orientation")
                    // Orientations 2, 4, 5 and 7 are the mirrored EXIF orientations, so they mark
                    // the image as flipped. The rotation angle is read separately.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    ExifData(flipped, exif.rotationDegrees())
                } else {
                    ExifData.NONE
                }
                (exceptionSource.exception as Exception?)?.let { throw it }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val decodeOptions = decoder.options
                // A preferred color space is applied only on API 26 and above, and only when the
                // options carry one.
                if (sdkInt >= 26) {
                    val colorSpaceKey = DecodeKeys.COLOR_SPACE
                    if (ImageExtras.get(decodeOptions, colorSpaceKey) != null) {
                        Api26Helper.setPreferredColorSpace(options, ImageExtras.get(decodeOptions, colorSpaceKey))
                    }
                }
                options.inPremultiplied = ImageExtras.get(decodeOptions, DecodeKeys.PREMULTIPLIED)
                var config: Bitmap.Config? = ImageExtras.get(decodeOptions, DecodeKeys.BITMAP_CONFIG)
                val rotation = exifData.rotationDegrees
                val flipped = exifData.isFlipped
                // When the image must be flipped or rotated, a missing or hardware config becomes
                // ARGB_8888. This is needed because the decoded bitmap is later drawn through a
                // software Canvas.
                if ((flipped || rotation > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 replaces ARGB_8888 only for JPEG sources, and only when the options
                // allow it.
                if (ImageExtras.get(decodeOptions, DecodeKeys.ALLOW_RGB565) && config == Bitmap.Config.ARGB_8888
                    && options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // outConfig comes from the bounds pass. A source decoded natively as RGBA_F16
                // keeps that config unless HARDWARE was requested.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                    && config != Bitmap.Config.HARDWARE
                ) Bitmap.Config.RGBA_F16 else config
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // A 90 or 270 degree rotation swaps the axes, so the target size is computed
                    // against the upright dimensions.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val maxSize = ImageExtras.get(decodeOptions, SizeKeys.MAX_BITMAP_SIZE)
                    val scale = decodeOptions.scale
                    // Packed as width in the high 32 bits and height in the low 32 bits.
                    val dstSize = DecodeSizes.computeDstSize(srcWidth, srcHeight, decodeOptions.size, scale, maxSize)
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // Sample sizes are powers of two no larger than the source-to-target ratio.
                    // Example: 4000×3000 to 1200×900 gives ratios 4000/1200 = 3 and 3000/900 = 3,
                    // both rounded down to 2.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    // Scale ordinal 0 takes the smaller sample so neither side drops below the
                    // target; ordinal 1 takes the larger sample. Any further scale value throws.
                    var sampleSize = when (scale.ordinal) {
                        0 -> minOf(widthSample, heightSample)
                        1 -> maxOf(widthSample, heightSample)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A source smaller than its target gives an integer ratio of 0, and
                    // highestOneBit(0) is 0, so the sample is clamped to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // The remaining scale is measured against the already-sampled size. In the
                    // example, 1200 / (4000 / 2) = 0.6 on both axes.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    // Ordinal 0 takes the larger factor so both sides reach the target; ordinal 1
                    // takes the smaller so both sides fit within it.
                    var scaleFactor = when (scale.ordinal) {
                        0 -> maxOf(widthScale, heightScale)
                        1 -> minOf(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With inexact precision the decode never upscales; any factor above 1 is
                    // reduced to 1, which disables scaling.
                    if (decodeOptions.precision == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    options.inScaled = !unscaled
                    // BitmapFactory scales by inTargetDensity / inDensity, so Int.MAX_VALUE is
                    // placed on one side and the other side is set so the ratio equals the factor.
                    // For 0.6, the target density is round(2147483647 × 0.6) = 1288490188.
                    if (!unscaled) {
                        if (scaleFactor > 1.0) {
                            options.inDensity = Rounding.roundToInt(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = Rounding.roundToInt(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    // When the bounds are unknown, sampling and scaling are both turned off.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // The real decode reads from the buffered source itself and closes it afterwards.
                var bitmap = source.use { BitmapFactory.decodeStream(SourceInputStream(it, 1), null, options) }
                (exceptionSource.exception as Exception?)?.let { throw it }
                // BitmapFactory reports undecodable data as null rather than throwing, so null is
                // turned into an exception here.
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                val context = decodeOptions.context
                // Tags the bitmap with the display density before any transform or wrapping.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (flipped || rotation > 0) {
                    // The flip is applied first, then the rotation, both about the bitmap centre.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // Mapping the original bounds through the matrix shows where the result lands;
                    // the translation then moves it back to the origin.
                    matrix.mapRect(rect)
                    val left = rect.left
                    if (left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-left, -rect.top)
                    }
                    // For 90 or 270 degrees the new bitmap has width and height swapped. A null
                    // config falls back to ARGB_8888.
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, DecodeUtils.PAINT)
                    // The source bitmap is recycled only after it has been drawn into the new one.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources = context.resources
                val image = ImageExtras.asImage(BitmapDrawable(resources, bitmap))
                // The result is flagged whenever sampling above 1 or density scaling was applied
                // to the decode.
                DecodeResult(image, options.inSampleSize > 1 || options.inScaled)
            }

            26 -> {
                (target as BaseOnboardingActivity).let {
                    // Onboarding is marked complete before the activity finishes.
                    it.completeOnboarding()
                    it.finish()
                }
                Unit
            }

            27 -> {
                val item = target as OnboardingViewPagerItem
                val onboardingActivity = item.parentOnboarding as BaseOnboardingActivity
                // Reuses the native ad already stored for this item's screen index, and creates a
                // new one only when none is stored.
                val nativeAd = onboardingActivity.onboardingState().screens[onboardingActivity.screenIndexOf(item)].nativeAd
                nativeAd ?: item.createNativeAd()
            }

            28 -> {
                (target as OnboardingPageFragment).arguments?.let { bundle ->
                    bundle.getParcelable<Parcelable>("ARG_SCREEN_TYPE") as OnboardingContent?
                } ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
            }

            else -> {
                // Collects the classpath roots: plain directories and the jars holding a manifest.
                val fileSystem = target as ClasspathFileSystem
                // The first list holds classpath directories: only file URLs are kept, each paired
                // with the system file system. The second list holds jars found through their
                // manifests.
                val loader = fileSystem.classLoader
                    val urls = loader.getResources("")

                    Collections.list(urls).mapNotNull { url ->
                        if (url.protocol != "file") {
                            null
                        } else {
                            fileSystem.systemFileSystem to PathFactory.fromFile(File(url.toURI()))
                        }
                    } + Collections.list(loader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                        val urlString = url.toString()
                        // Example: "jar:file:/libs/app.jar!/META-INF/MANIFEST.MF" yields
                        // substring(4, bang) = "file:/libs/app.jar". That jar is opened as an
                        // archive and paired with the classpath root. URLs without the prefix or
                        // without a "!" are dropped.
                        val bangIndex = urlString.indexOf("!", startIndex = "jar:file:".length)
                        if (urlString.startsWith("jar:file:") && bangIndex != -1) {
                            val path = urlString.substring(4, bangIndex)
                            val file = PathFactory.fromFile(File(URI.create(path)))
                            ArchiveFileSystems.open(file, fileSystem.systemFileSystem, Predicates(9)) to
                                ClasspathFileSystem.root
                        } else {
                            null
                        }
                    }

            }
        }
}

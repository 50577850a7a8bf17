/*
 * Holds two abstract session setup hooks for subclasses and a companion object of independent
 * static helpers. The helpers cover URL and HTTP method checks, feature names, image share
 * intents, paywall color lookups that fall back to black, SQLite connection caching, float packing
 * and a suspending bitmap transformation pipeline. The only state they share is the mutable
 * companion fields; setViewGroupFlag reads reflectionEnabled and clears it.
 */
package app.ads.analytics

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.drawing.BitmapSource
import app.drawing.OptionReader
import app.drawing.Singleton
import app.feature.BeautyCategory
import app.features.ActivityNavigator
import app.files2.SupportedConfigs
import app.graphics.ColorConverter
import app.graphics.ColorDefaults
import app.image.engine.TransformResult
import app.image.request.ConfigKeys
import app.image.request.OptionKeys
import app.image.request.Options
import app.image.request.Request
import app.image.size.Precision
import app.image.transform.Transformation
import app.image.util.DataConsumer
import app.navigation.FeatureNavigator
import app.network.RequestOptions
import app.session.SessionConfig
import app.sqlite.Connection
import app.sqlite.ConnectionHolder
import app.style4.BillingConfig
import app.tracking.TrackingOptions
import app.ui.DebouncedClickListener
import app.view.ViewGroupHelper
import com.elrino.billing.model.Gradiant
import com.elrino.billing.model.NewGradiant
import com.elrino.billing.model.VslPayWallSystem
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder

abstract class FeatureNames {
    abstract fun setupSession(
        context: Context,
        sessionId: String,
        trackingOptions: SessionConfig,
        firebaseAnalytics: TrackingOptions,
        sessionTimeoutConfig: RequestOptions
    )

    abstract fun setupWithContext(
        context: Context,
        trackingOptions: SessionConfig,
        firebaseAnalytics: TrackingOptions,
        sessionTimeoutConfig: RequestOptions
    )

    companion object {
        // This is a process-wide mutable switch. setViewGroupFlag clears it after the first
        // NoSuchMethodError below Android Q, and no code here sets it back to true.
        @JvmField
        var reflectionEnabled: Boolean = true

        fun isSupportedUrl(url: String?): Boolean {
            return url?.isNotEmpty() == true &&
                    (url.startsWith("app://") ||
                            url.startsWith("http://") ||
                            url.startsWith("https://") ||
                            url.startsWith("sdk://"))
        }

        fun isHttpUrl(url: String?): Boolean {
            return url?.isNotEmpty() == true &&
                    (url.startsWith("http://") || url.startsWith("https://"))
        }

        // DragBeautify and Crop both yield an empty string, so that result does not show which of
        // the two was passed.
        fun getFeatureName(feature: BeautyCategory): String {
            return when (feature) {
                BeautyCategory.Enhance -> "enhance"
                BeautyCategory.Restore -> "restore"
                BeautyCategory.OutPainting -> "outpainting"
                BeautyCategory.Fitting -> "fitting"
                BeautyCategory.BeautyTemplate -> "beauty_template"
                BeautyCategory.Outfit -> "outfit"
                BeautyCategory.Beautify -> "beautify"
                BeautyCategory.DragBeautify -> ""
                BeautyCategory.ElnoNex -> "art_premium"
                BeautyCategory.RemoveBackground -> "remove_background"
                BeautyCategory.Hair -> "hair"
                BeautyCategory.Remove -> "remove"
                BeautyCategory.All -> "all"
                BeautyCategory.Crop -> ""
            }
        }

        // Forwards the activity, layout id, style list and both named arguments to
        // ActivityNavigator.openAllFeature. onTrackEvent defaults to a callback that does nothing.
        fun FeatureNavigator.openStyleList(
            activity: Activity,
            layoutId: Int,
            styleList: String,
            showFunctional: Boolean = true,
            onTrackEvent: () -> Unit = {
                Unit
            }
        ) {
            ActivityNavigator.openAllFeature(
                activity,
                layoutId,
                styleList,
                showFunctional = showFunctional,
                onTrackEvent = onTrackEvent
            )
        }

        // Only the exact uppercase GET and HEAD count as reads, so "get", "POST" or an empty
        // string all return true.
        fun isWriteMethod(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        // setOnClickListener replaces any listener already on the view, and the callback runs
        // through a DebouncedClickListener built with 1000L as its first argument.
        fun View.setBackgroundWithDebouncedClick(
            resourceId: Int,
            callback: () -> Unit
        ) {
            background = context.getDrawable(resourceId)
            setOnClickListener(
                DebouncedClickListener(
                    1000L,
                    onClickListener = { callback() }
                )
            )
        }

        fun shareImage(
            activity: Activity,
            application: String,
            uri: Uri,
            message: String?
        ) {
            // An empty package name means there is no target app. The chooser path grants read
            // access on the uri to every activity that can handle the send, because the user's
            // pick is not known in advance.
            if (application.isEmpty()) {
                // Tạo Intent để share
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, uri)
                    if (message != null) {
                        putExtra(Intent.EXTRA_TEXT, message)
                    }
                    type = "image/*"
                }

                // Lấy danh sách app hỗ trợ
                val resInfoList = activity.packageManager.queryIntentActivities(shareIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )

                // Cấp quyền cho tất cả app hỗ trợ
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // Hiển thị chooser
                activity.startActivity(Intent.createChooser(shareIntent, "Share"))

            } else {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    if (message != null) {
                        putExtra(Intent.EXTRA_TEXT, message)
                    }
                }
                try {
                    // Any exception here, not just a missing package, shows "App not installed"
                    // and ends the method before the send intent starts.
                    activity.packageManager.getPackageInfo(application, PackageManager.GET_ACTIVITIES)
                } catch (e: Exception) {
                    activity.runOnUiThread {
                        Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                try {
                    // setPackage limits resolution to that one app. If the app has no matching
                    // activity, startActivity throws ActivityNotFoundException, which shows the
                    // same toast.
                    shareIntent.setPackage(application)
                    activity.startActivity(shareIntent)
                }catch (e: ActivityNotFoundException){
                    activity.runOnUiThread {
                        Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // From Android Q up, the call is made every time. Below Q it is tried only while
        // reflectionEnabled holds, so one NoSuchMethodError turns it off for every later call in
        // the process.
        fun setViewGroupFlag(viewGroup: ViewGroup, enabled: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ViewGroupHelper.setFlag(viewGroup, enabled)
            } else if (reflectionEnabled) {
                // Older platforms may lack the method; stop trying after the first failure
                try {
                    ViewGroupHelper.setFlag(viewGroup, enabled)
                } catch (ex: NoSuchMethodError) {
                    reflectionEnabled = false
                }
            }
        }

        @JvmField
        var lastSyncTime = 0L

        @JvmField
        var analytics: FirebaseAnalytics? = null

        // Returns Any: a NewGradiant, a Gradiant or a hex String depending on the name, so callers
        // must check the type. A null or unknown name, a missing objectColor or a null field falls
        // back to black. For example, "gradiant" with no objectColor gives Gradiant("#000000",
        // "#000000").
        fun getObjectColorValue(colorName: String?, system: VslPayWallSystem): Any {
            return colorName?.let { name ->
                when (name) {
                    "new_gradiant" -> system.objectColor?.newGradiant ?: NewGradiant("#000000", "#000000")
                    "secondary" -> system.objectColor?.secondaryColor ?: "#000000"
                    "primary" -> system.objectColor?.primaryColor ?: "#000000"
                    "gradiant" -> system.objectColor?.gradiant ?: Gradiant("#000000", "#000000")
                    else -> "#000000"
                }
            } ?: "#000000"
        }

        // Uses the same lookup over textColor but always returns a String; an unmatched name or a
        // null value yields "#000000".
        fun getTextColorValue(colorName: String?, system: VslPayWallSystem): String {
            return colorName?.let { name ->
                when (name) {
                    "text_secondary_dark" -> system.textColor?.textSecondaryDarkColor ?: "#000000"
                    "text_disable_light" -> system.textColor?.textDisableLightColor ?: "#000000"
                    "text_secondary_light" -> system.textColor?.textSecondaryLightColor ?: "#000000"
                    "text_primary_light" -> system.textColor?.textPrimaryLightColor ?: "#000000"
                    "text_primary_dark" -> system.textColor?.textPrimaryDarkColor ?: "#000000"
                    "text_disable_dark" -> system.textColor?.textDisableDarkColor ?: "#000000"
                    else -> "#000000"
                }
            } ?: "#000000"
        }

        // Reuses the holder's cached Connection only when it wraps an equal database. Otherwise a
        // new Connection replaces the cached one, so switching back and forth between two
        // databases builds a new Connection on each switch.
        fun getOrCreateConnection(
            refHolder: ConnectionHolder,
            sqLiteDatabase: SQLiteDatabase
        ): Connection {
            val connection = refHolder.connection

            if (connection != null && connection.database == sqLiteDatabase) {
                return connection
            }

            return Connection(sqLiteDatabase).also {
                refHolder.connection = it
            }
        }

        // The high 32 bits hold val1's raw IEEE bits and the low 32 hold val2's; the mask stops
        // val2's sign from spreading upward. Example: 1f is 0x3F800000 and -0f is 0x80000000,
        // which toLong widens to 0xFFFFFFFF80000000. After masking it stays 0x80000000, so the
        // result is 0x3F80000080000000.
        fun packFloats(val1: Float, val2: Float): Long =
            ((val1.toRawBits().toLong()) shl 32) or (val2.toRawBits().toLong() and 0xFFFFFFFF)

        // Any decoder other than a JsonDecoder makes error() throw IllegalStateException naming
        // the actual decoder class.
        fun Decoder.asJsonDecoder(): JsonDecoder =
            this as? JsonDecoder ?: error("This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ${this::class}")

        // Regex.matches needs the whole string to fit HEX_COLOR_PATTERN, so a null or partly
        // matching color returns defaultValue.
        fun validOrDefault(color: String?, defaultValue: String) =
            if (color != null && BillingConfig.HEX_COLOR_PATTERN.matches(color)) color else defaultValue

        // Only null and "" take the default. Any other string goes to Color.parseColor, which
        // throws IllegalArgumentException when it can't parse the string, for example "#12".
        fun parseColorLong(color: String?): Long {
            return if (color != null && color.isNotEmpty()) {
                ColorConverter.fromArgb(Color.parseColor(color))
            } else {
                ColorDefaults.DEFAULT
            }
        }

        // Returns result unchanged when there are no transformations, or when the image is not a
        // BitmapSource and the enabled extra is false. Otherwise it picks an input bitmap, runs
        // each transformation on the previous one's output and wraps the final bitmap in a new
        // TransformResult that keeps isSampled, dataSource and cacheKey.
        suspend fun transformBitmapAsync(
            result: TransformResult,
            data: Options,
            request: Request,
            listener: Singleton,
        ): TransformResult {
            val transformations =
                OptionReader.readRequestExtra(data, OptionKeys.transformations) as List<Transformation>
            if (transformations.isEmpty()) {
                return result
            }
            val image = result.image
            if (image !is BitmapSource && !(OptionReader.readRequestExtra(data, OptionKeys.enabled) as Boolean)) {
                return result
            }

            // Use the bitmap as is when its config allows it, otherwise draw the image into a new one.
            val inputBitmap = if (image is BitmapSource &&
                (image.bitmap.config ?: Bitmap.Config.ARGB_8888) in SupportedConfigs.configs
            ) {
                // The check above treats a null bitmap config as ARGB_8888. A BitmapSource whose
                // config is not in SupportedConfigs.configs is redrawn below like any other image.
                image.bitmap
            } else {
                val drawable = OptionReader.toDrawable(image, request.context.resources)
                val config = OptionReader.readOptionsExtra(request, ConfigKeys.bitmapConfig) as Bitmap.Config?
                val prepareForHardware = request.precision == Precision.INEXACT
                // prepareForHardware is true only for INEXACT precision, and the new bitmap is
                // sized from request.size and request.scale.
                DataConsumer.toBitmap(drawable, config, request.size, request.scale, prepareForHardware)
            }

            // Apply the transformations in order.
            var outputBitmap = inputBitmap
            for (transformation in transformations) {
                outputBitmap = transformation.transform(outputBitmap, request.size)
                // ensureActive throws CancellationException once the coroutine is cancelled, so a
                // cancelled load stops between transformations instead of running the rest.
                coroutineContext.ensureActive()
            }
            return TransformResult(
                BitmapSource(outputBitmap, true),
                result.isSampled,
                result.dataSource,
                result.cacheKey
            )
        }

        fun isPlatformAvailable(): Boolean {
            return PlatformSupport.available
        }

        // ZigZag decoding: maps 0, 1, 2, 3, ... back to 0, -1, 1, -2, ...
        fun decodeZigZag32(n: Int): Int = (n ushr 1) xor -(n and 1)

        // This is the 64-bit form of the same decoding. For n = 3: 3 ushr 1 = 1, 3 and 1 = 1, its
        // negation is all ones, and 1 xor -1 = -2. For n = 4 the low bit is 0, so the result is 2.
        // ushr keeps a set top bit from sign-extending.
        fun decodeZigZag64(n: Long): Long = (n ushr 1) xor -(n and 1L)
    }
}

/*
 * Collects app-wide helpers in one singleton: two Compose UI pieces, a JavaScript caller for a
 * WebView bridge, native-ad configuration builders, one-time dependency setup, app update checks
 * and a stream reader. The ad builders share one pattern: they choose a preload key and ad unit
 * ids from the placements in FirstOpen's config and from remote-config flags, then return a
 * NativeAdConfig. getFullScreenAdConfig composes its result from several findPreloadAdConfig
 * calls. The update helpers share the appUpdateManager and installStateListener fields, so
 * checkForAppUpdate must run before startAppUpdate can start anything. readStreamBytes fills a
 * queue of growing chunks and hands it to joinByteChunks to merge.
 */
package app.utils

import Kg.x_2
import adcache.AdCache
import adsconfig.AdsConfig
import android.app.Activity
import android.content.IntentSender
import android.graphics.Bitmap
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.protobuf.s0_2
import androidx.lifecycle.v0_2
import appupdate.AppUpdateHelper
import appupdate.AppUpdateListener
import appupdate.UpdateInfoTaskListener
import appupdate.UpdateInstallStateListener
import com.elrino.billing.model.VslPayWallConfig
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.perfectme.App
import com.elrino.perfectme.R
import com.google.android.gms.internal.ads.D3_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import commonconfig.CommonConfig
import di.DIContainer
import firstopen.FirstOpen
import java.io.IOException
import java.lang.reflect.Field
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import lfoads.LfoAdConfigs
import lfopreload.LfoPreloadHelper
import moduleconfig.ModuleConfig
import nativead.NativeAdConfig
import nativelayout.NativeLayout
import placement.AdPlacement
import placement.FullScreenNativePlacement
import pl.E_2
import plugin.ContextPlugin
import plugin.DefaultPlugin
import plugin.PluginManager
import preload.PreloadHelper
import provider.ServiceProvider
import remoteconfig.MultiFloorKey
import remoteconfig.ObContentIndex1Key
import remoteconfig.ObContentIndex3Key
import remoteconfig.RemoteConfigs
import report.ReportImageContent
import app.upload.ActionConfig
import sdkconfig.NetworkConfig
import theme.LocalAppTheme
import theme.scaledDp
import vg.k_2
import wh.c_2

object AppUtils {

    /**
     * Set only at the end of initializeSdk, under that method's lock; being volatile lets other
     * threads read it without taking the lock.
     */
    @Volatile
    @JvmField
    var initialized = false

    @JvmField
    var payWallConfig: VslPayWallConfig? = null

    /**
     * Only fileName and the wrapped serializer come from the caller; the other three constructor
     * arguments do not depend on the inputs.
     */
    @JvmStatic
    fun createPreferencesStore(fileName: String, serializer: n2.g0_2): m2.b = m2.b(
        fileName,
        v0_2(serializer),
        null,
        m2.a.a,
        E_2.b(wl.d.b.plus(E_2.e()))
    )

    /**
     * Thin Compose wrapper that forwards its state to ReportImageContent and adds one extra
     * modifier after the caller's.
     */
    @JvmStatic
    @Composable
    fun ShowBitmapReport(
        modifier: Modifier,
        bitmap: Bitmap?,
        outputBitmap: Bitmap?,
        isReportLoading: Boolean,
        isLoggedIn: Boolean,
        onReport: () -> Unit
    ) {
        // The report callback is wrapped in remember keyed on onReport, so the lambda passed down
        // keeps the same identity across recompositions until the caller supplies a different
        // onReport.
        ReportImageContent(
            modifier = modifier.then(androidx.compose.foundation.layout.c_2.b),
            bitmap = bitmap,
            outputBitmap = outputBitmap,
            isReportLoading = isReportLoading,
            isLoggedIn = isLoggedIn,
            sendReport = remember(onReport) { { onReport() } }
        )
    }

    // Builds an "omidBridge.<function>(args)" javascript call and runs it on the WebView's thread.
    @JvmStatic
    fun callOmidBridge(
        view: WebView?,
        function: String,
        vararg args: Any?
    ) {
        // Only a non-null view gets a script; the guard inside the script makes it a no-op on
        // pages where window.omidBridge is not defined.
        if (view != null) {
            // 128 is only the starting capacity; the builder grows for longer calls.
            val jsCodeBuilder = StringBuilder(128)
            jsCodeBuilder.append("javascript: if(window.omidBridge!==undefined){omidBridge.")
            jsCodeBuilder.append(function)
            jsCodeBuilder.append("(")

            // Arguments are joined with commas. Example: function "setState" with args ("a", 3,
            // null, "{\"k\":1}") yields omidBridge.setState("a",3,"",{"k":1}) inside the guard.
            if (args.isNotEmpty()) {
                for (currentArgument in args) {
                    when (currentArgument) {
                        // A null argument becomes an empty quoted JavaScript string rather than
                        // the literal null.
                        null -> {
                            val empty = "\"\""
                            jsCodeBuilder.append(empty)
                        }
                        is String -> {
                            val stringCast = currentArgument.toString()
                            // A string beginning with "{" is inserted unquoted so the script reads
                            // it as an object literal; any other string is wrapped in double
                            // quotes as it stands.
                            if (stringCast.startsWith("{")) {
                                jsCodeBuilder.append(stringCast)
                            } else {
                                jsCodeBuilder.append('"').append(currentArgument.toString()).append('"')
                            }
                        }
                        else -> {
                            // Numbers, booleans and other objects go in through their toString
                            // form, without quotes.
                            jsCodeBuilder.append(currentArgument)
                        }
                    }
                    jsCodeBuilder.append(",")
                }
                // Drops the comma appended after the last argument; this runs only when there was
                // at least one argument, so a call without arguments ends with "()".
                jsCodeBuilder.setLength(jsCodeBuilder.length - 1)
            }

            // Closes both the function call and the if block opened by the prefix.
            jsCodeBuilder.append(")}")
            val code = jsCodeBuilder.toString()
            val handler = view.getHandler()

            // The load is posted to the view's thread only when the view has a handler and the
            // caller is on another looper. With no handler, as for a detached view, or when the
            // caller is already on that looper, loadUrl runs immediately on the calling thread.
            if (handler != null && Looper.myLooper() != handler.getLooper()) {
                handler.post { view.loadUrl(code) }
            } else {
                view.loadUrl(code)
            }

        } else {
            val s = "The WebView is null for ".plus(function)
        }
    }

    /**
     * Builds the script and dispatches it exactly as callOmidBridge does; a null view simply
     * returns.
     */
    @JvmStatic
    fun callOmidBridgeSilently(
        view: WebView?,
        function: String,
        vararg args: Any?
    ) {
        if (view == null) {
            return
        } else {
            val jsCodeBuilder = StringBuilder(128)
            jsCodeBuilder.append("javascript: if(window.omidBridge!==undefined){omidBridge.")
            jsCodeBuilder.append(function)
            jsCodeBuilder.append("(")

            if (args.isNotEmpty()) {
                for (currentArgument in args) {
                    when (currentArgument) {
                        null -> {
                            val empty = "\"\""
                            jsCodeBuilder.append(empty)
                        }
                        is String -> {
                            val stringCast = currentArgument.toString()
                            if (stringCast.startsWith("{")) {
                                jsCodeBuilder.append(stringCast)
                            } else {
                                jsCodeBuilder.append('"').append(currentArgument.toString()).append('"')
                            }
                        }
                        else -> {
                            jsCodeBuilder.append(currentArgument)
                        }
                    }
                    jsCodeBuilder.append(",")
                }
                jsCodeBuilder.setLength(jsCodeBuilder.length - 1)
            }

            jsCodeBuilder.append(")}")
            val code = jsCodeBuilder.toString()
            val handler = view.getHandler()

            if (handler != null && Looper.myLooper() != handler.getLooper()) {
                handler.post { view.loadUrl(code) }
            } else {
                view.loadUrl(code)
            }

        }
    }

    /**
     * Filled by checkForAppUpdate and read by startAppUpdate and unregisterUpdateListener; it
     * stays null until an update check has run.
     */
    @JvmField
    var appUpdateManager: c_2? = null
    /**
     * Replaced each time a flexible update starts, and taken out of the manager's registry by
     * unregisterUpdateListener.
     */
    @JvmField
    var installStateListener: UpdateInstallStateListener? = null
    @JvmField
    var updateHelper: AppUpdateHelper? = null

    /**
     * Draws a gradient button whose click is forwarded to onGenClick.
     */
    @JvmStatic
    @Composable
    fun GenerateButton(
        onGenClick: () -> Unit,
        isLoggedIn: Boolean,
        modifier: Modifier = Modifier,
    ) {
        // The bottom padding is 39 scaled dp when logged in and 49 otherwise. Clipping comes
        // before the background, so the three-color gradient takes the clipped shape, and the
        // vertical padding after it sits inside the colored area.
        val backgroundModifier = androidx.compose.foundation.layout.c_2.a_3
            .padding(horizontal = scaledDp(16))
            .padding(top = scaledDp(20), bottom = scaledDp(if (isLoggedIn) 39 else 49))
            .clip(m0.e_2.a)
            .background(
                ri.d.h(
                    listOf(
                        colorResource(R.color.color_1A40FF),
                        colorResource(R.color.color_D08FFF),
                        colorResource(R.color.color_FF65E8)
                    ),
                    0.0f,
                    Float.POSITIVE_INFINITY
                )
            )
            .padding(vertical = scaledDp(10))
        // remember keyed on onGenClick keeps the click lambda stable across recompositions.
        val onClick = remember(onGenClick) { { onGenClick() } }
        Box(
            modifier = androidx.compose.foundation.a.e(backgroundModifier, onClick),
            contentAlignment = Alignment.Center
        ) {
            // The label is the generate string in the theme's button text style, with its color
            // replaced by white.
            android.support.v4.media.session.a.a(
                0,
                60,
                null,
                null,
                stringResource(R.string.generate),
                LocalAppTheme.current.typography.buttonText.copy(
                    color = colorResource(R.color.white)
                ),
                currentComposer,
                null,
                false
            )
        }
    }

    @JvmField
    var timestamp: Long = 0
    @JvmField
    var cachedField: Field? = null
    @JvmField
    var cachedFieldResolved: Boolean = false
    @JvmField
    var cachedClass: Class<*>? = null
    @JvmField
    var cachedClassResolved = false
    @JvmField
    var cachedSecondField: Field? = null
    @JvmField
    var cachedSecondFieldResolved = false
    @JvmField
    var cachedThirdField: Field? = null
    @JvmField
    var cachedThirdFieldResolved = false

    // Suspends until the flag is cleared, checking it once per millisecond.
    @JvmStatic
    suspend fun waitWhileTrue(flag: AtomicBoolean) {
        // delay is a cancellation point, so cancelling the calling coroutine ends the wait even
        // while the flag stays set.
        while (flag.get()) {
            delay(1)
            yield()
        }
    }

    /**
     * Picks one floor ad to lead the full-screen native config and decides whether the all-price
     * unit is paired with it.
     */
    @JvmStatic
    fun getFullScreenAdConfig(): NativeAdConfig {
        // Preloaded keys are tried first, then ads already ready in the cache, each in the order
        // base floor, floor _1, floor _2; if none match, adId is null.
        val adId = when {
            PreloadHelper.isPreloaded(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
            ) -> {
                findPreloadAdConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            }
            PreloadHelper.isPreloaded(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1",
            ) -> {
                findPreloadAdConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            }
            PreloadHelper.isPreloaded(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
            ) -> {
                findPreloadAdConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            }
            else -> {
                val cache = AdCache.getInstance()
                when {
                    cache.isAdReady("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> {
                        findPreloadAdConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                    }
                    cache.isAdReady("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> {
                        findPreloadAdConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                    }
                    cache.isAdReady("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> {
                        Log.d("NativeAd", "KEY[PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2] getLoadingAd2FloorOB3Config")
                        findPreloadAdConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                    }
                    else -> {
                        null
                    }
                }
            }
        }
        // The all-price config is always built because it supplies the fallback unit, key and
        // layout, as well as the second unit in the paired cases.
        val adAllPrice = findPreloadAdConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        // There are four outcomes. A floor found with all-price enabled gives the pair (floor
        // unit, all-price unit), and a floor found with all-price disabled gives the floor unit
        // alone. With no floor found but the base floor flag on, the pair is (base floor unit,
        // all-price unit); otherwise only the all-price unit is used. The casts hold because
        // findPreloadAdConfig always wraps a single unit id.
        val adUnits = if (adId != null) {
            if (RemoteConfigs.config.isNativeObFullScrAllPriceEnabled()) {
                AdUnitId.AdUnitIdDouble(
                    (adId.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (adAllPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                adId.adUnitId
            }
        } else if (RemoteConfigs.config.isNativeObFullScrFloorEnabled()) {
            AdUnitId.AdUnitIdDouble(
                (findPreloadAdConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                (adAllPrice.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            )
        } else {
            adAllPrice.adUnitId
        }

        // Key and layout follow the floor that was found, and fall back to the all-price config's
        // values when none was.
        val preloadKey = adId?.preloadKey ?: adAllPrice.preloadKey
        val layoutId = adId?.layoutId ?: adAllPrice.layoutId
        val config = RemoteConfigs.config
        // The last argument is true when any of the four full-screen flags is on; for example,
        // only floor _2 enabled still gives true.
        val nativeConfig = NativeAdConfig(
            adUnits,
            layoutId,
            preloadKey,
            config.isNativeObFullScrFloorEnabled() || config.isNativeObFullScrFloor1Enabled() ||
                config.isNativeObFullScrFloor2Enabled() || config.isNativeObFullScrAllPriceEnabled(),
        )
        return nativeConfig
    }

    /**
     * Builds a single-unit config for one full-screen preload key, taking the unit id from the
     * placements in FirstOpen's config.
     */
    @JvmStatic
    fun findPreloadAdConfig(
        preloadKey: String,
    ): NativeAdConfig {
        // first throws NoSuchElementException when no FullScreenNativePlacement exists; the cast
        // cannot fail because of the is check.
        val fullScreenPlacement = FirstOpen.getInstance().config.adPlacements
            .first { it is FullScreenNativePlacement } as FullScreenNativePlacement
        // The base floor maps to index 0, _1 to 1 and _2 to 2. Every other key, including the
        // all-price key, maps to index 3, so adUnitIds needs at least four entries for those keys.
        // The paired remote flag becomes the auto-load value.
        val (adUnit, autoLoad) = when (preloadKey) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                fullScreenPlacement.nativeAd.adUnitIds.get(1) to RemoteConfigs.config.isNativeObFullScrFloor1Enabled()
            }

            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                fullScreenPlacement.nativeAd.adUnitIds.get(2) to RemoteConfigs.config.isNativeObFullScrFloor2Enabled()
            }

            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                fullScreenPlacement.nativeAd.adUnitIds.get(0) to RemoteConfigs.config.isNativeObFullScrFloorEnabled()
            }

            else -> {
                fullScreenPlacement.nativeAd.adUnitIds.get(3) to RemoteConfigs.config.isNativeObFullScrAllPriceEnabled()
            }
        }

        // Every config built here uses LAYOUT_1 and keeps the key it was asked for, so
        // getFullScreenAdConfig can read preloadKey and layoutId back from it.
        return NativeAdConfig(
            AdUnitId.AdUnitIdSingle(adUnit as String),
            fullScreenPlacement.nativeAd.layoutFor(NativeLayout.LAYOUT_1),
            null,
            true,
            preloadKey,
            autoLoad
        )
    }

    /**
     * Same approach for the OB1 key family, but it reads the first placement in the list whatever
     * its type and uses layoutFor(0) for all keys.
     */
    @JvmStatic
    fun getPreloadAdConfig(key: String): NativeAdConfig {
        // An empty placement list throws an index exception here, and a first entry of another
        // type throws ClassCastException.
        val preloadAndCacheEntities = FirstOpen.getInstance().config.adPlacements[0] as AdPlacement

        // The keys _2FLOOR, _1 and _2 take unit ids 0, 1 and 2, and any other key takes the last
        // id. With exactly three ids, an unknown key therefore reuses id 2.
        return when (key) {
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR" -> NativeAdConfig(
                AdUnitId.AdUnitIdSingle(preloadAndCacheEntities.nativeAd.adUnitIds[0] as String),
                PreloadHelper.layoutFor(0),
                null,
                true,
                key,
                RemoteConfigs.config.isNativeOb1FloorEnabled()
            )
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" -> NativeAdConfig(
                AdUnitId.AdUnitIdSingle(preloadAndCacheEntities.nativeAd.adUnitIds[1] as String),
                PreloadHelper.layoutFor(0),
                null,
                true,
                key,
                RemoteConfigs.config.isNativeOb1Floor1Enabled()
            )
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" -> NativeAdConfig(
                AdUnitId.AdUnitIdSingle(preloadAndCacheEntities.nativeAd.adUnitIds[2] as String),
                PreloadHelper.layoutFor(0),
                null,
                true,
                key,
                RemoteConfigs.config.isNativeOb1Floor2Enabled()
            )
            else -> NativeAdConfig(
                AdUnitId.AdUnitIdSingle(preloadAndCacheEntities.nativeAd.adUnitIds.last() as String),
                PreloadHelper.layoutFor(0),
                null,
                true,
                key,
                RemoteConfigs.config.isNativeOb1AllPriceEnabled()
            )
        }
    }

    /**
     * Builds the config for an OB content slot from the caller's unit ids, unless an LFO2 preload
     * is already available.
     */
    @JvmStatic
    fun createAdConfigByIndex(
        index: Int,
        layoutResId: Int,
        adUnitIds: List<String>
    ): NativeAdConfig {
        // Only slots 1 and 3 are controlled remotely. If the slot's key or MultiFloorKey is
        // disabled, the list shrinks to its last id; otherwise all ids are kept, and the slot's
        // flag becomes autoLoad. Any other index keeps every id with autoLoad false. For slots 1
        // and 3, an empty adUnitIds with either key disabled makes last() throw
        // NoSuchElementException.
        val (adUnitList, autoLoad) = when (index) {
            1 -> {
                val config = RemoteConfigs.config
                val list = if (!config.isEnabled(ObContentIndex1Key) || !config.isEnabled(MultiFloorKey)) {
                    listOf(adUnitIds.last())
                } else {
                    adUnitIds
                }
                list to config.isObContentIndex1Enabled()
            }

            3 -> {
                val config = RemoteConfigs.config
                val list = if (!config.isEnabled(ObContentIndex3Key) || !config.isEnabled(MultiFloorKey)) {
                    listOf(adUnitIds.last())
                } else {
                    adUnitIds
                }
                list to config.isObContentIndex3Enabled()
            }

            else -> {
                adUnitIds to false
            }
        }
        // A preloaded LFO2 ad takes priority over the computed list; the base key is checked
        // before _1, and only autoLoad is carried over.
        return if (LfoPreloadHelper.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")) {
            LfoAdConfigs.lfo2Floor(autoLoad)
        } else if (LfoPreloadHelper.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")) {
            LfoAdConfigs.lfo2Floor1(autoLoad)
        } else {
            val ids = adUnitList.toTypedArray()
            // Two and three ids become double and triple unit ids, while one id, or four or more,
            // keeps only the first. The key is built from index plus one, so index 1 gives
            // PRELOAD_KEY_OB_CONTENT_BY_INDEX_2.
            NativeAdConfig(
                when (ids.size) {
                    // An empty list fails with a plain Throwable rather than an Exception, so
                    // catch blocks for Exception do not catch it.
                    0 -> { throw Throwable("No ad unit id provided") }
                    2 -> { AdUnitId.AdUnitIdDouble(ids[0], ids[1]) }
                    3 -> { AdUnitId.AdUnitIdTriple(ids[0], ids[1], ids[2]) }
                    else -> AdUnitId.AdUnitIdSingle(ids[0])
                },
                layoutResId,
                null,
                true,
                "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${index + 1}",
                autoLoad
            )
        }
    }

    @JvmStatic
    fun getSharedInstance(): Pi.c_2 {
        return Pi.c_2.e()
    }

    /**
     * Locks on the AppUtils object, so concurrent callers run one at a time; later callers then
     * find initialized already true and return.
     */
    @JvmStatic
    @Synchronized
    fun initializeSdk(
        actionConfig: ActionConfig,
        networkConfig: NetworkConfig,
        adsConfig: AdsConfig,
        context: App,
        moduleConfig: ModuleConfig,
        restoreCommonConfig: CommonConfig
    ) {
        if (initialized) return
        // initDiContainer throws once DIContainer.context is set, so calling it on its own before
        // this method makes this method throw as well.
        initDiContainer(actionConfig, networkConfig, adsConfig, context, moduleConfig, restoreCommonConfig)
        // The plugin list is cast to ArrayList and appended to, with DefaultPlugin added before
        // ContextPlugin; only the initialized check above keeps them from being added twice.
        val pluginManager = PluginManager.getInstance()
        (pluginManager.plugins as ArrayList<Any?>).add(DefaultPlugin())
        (pluginManager.plugins as ArrayList<Any?>).add(ContextPlugin(ServiceProvider.get()))
        // Set last, so an exception in any step above leaves the flag false.
        initialized = true
    }

    @JvmStatic
    fun initDiContainer(
        actionConfig: ActionConfig,
        networkConfig: NetworkConfig,
        adsConfig: AdsConfig,
        context: App,
        moduleConfig: ModuleConfig,
        commonConfig: CommonConfig
    ) {
        // A non-null context serves as the marker that setup is done, so a second call fails with
        // IllegalStateException instead of overwriting the stored configs.
        if (DIContainer.context != null) {
            throw IllegalStateException("DIContainer has already been initialized.")
        }
        DIContainer.context = context.applicationContext
        DIContainer.moduleConfig = moduleConfig
        DIContainer.actionConfig = actionConfig
        DIContainer.adsConfig = adsConfig
        DIContainer.commonConfig = commonConfig
    }

    /**
     * Sends an asynchronous update-info request and reports the outcome, success or failure, to
     * appUpdateListener through UpdateInfoTaskListener.
     */
    @JvmStatic
    fun checkForAppUpdate(activity: Activity, appUpdateListener: AppUpdateListener) {
        Log.i("AppUpdate", "start checking update in app ")
        val applicationContext = activity.applicationContext
        // The shared holder is created once under a lock on the s0_2 class and reused by later
        // calls; if the application context's own applicationContext is null, the outer one is
        // used.
        val managerHolder = synchronized(s0_2::class.java) {
            if (s0_2.b_3 == null) {
                val appContext = applicationContext.applicationContext
                s0_2.b_3 = w3.b(wh.d(appContext ?: applicationContext, 0))
            }
            s0_2.b_3
        }
        val manager = (managerHolder.b_3 as xh.c_2).b() as c_2
        // Kept in the field so startAppUpdate and unregisterUpdateListener can reach the same
        // object later.
        appUpdateManager = manager
        val packageName = manager.c.packageName
        val updateService = manager.a
        val connection = updateService.a_3
        val appUpdateInfoTask: Task<wh.a>
        // Without a connection no request is sent. An error with code -9 is logged when error
        // logging is enabled for the tag, and the task is already failed with that code, so the
        // failure listener still fires.
        if (connection == null) {
            val logger = wh.i_2.e
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", x_2.e(logger.a_3, "onError(%d)", arrayOf<Any>(-9)))
            }
            appUpdateInfoTask = Tasks.forException(k_2(-9))
        } else {
            wh.i_2.e.d("requestUpdateInfo(%s)", packageName)
            // Otherwise the request is posted to the connection's handler, and the task completes
            // once the completion source is set.
            val source = TaskCompletionSource<wh.a>()
            val request = wh.e_2(updateService, source, packageName, source)
            connection.a().post(wh.e_2(connection, source, source, request, 2))
            appUpdateInfoTask = source.task
        }
        // The same listener type is attached for both outcomes, so appUpdateListener is notified
        // either way.
        appUpdateInfoTask
            .addOnSuccessListener(UpdateInfoTaskListener(appUpdateListener))
            .addOnFailureListener(UpdateInfoTaskListener(appUpdateListener))
    }

    /**
     * true takes the path logged as an immediate update; false takes the path logged as a flexible
     * update, which first registers an install-state listener. Neither path starts a flow unless
     * checkForAppUpdate has already set appUpdateManager.
     */
    @JvmStatic
    fun startAppUpdate(
        activity: Activity,
        appUpdateInfo: wh.a,
        appUpdateType: Boolean
    ) {
        Log.i("AppUpdate", "startAppUpdate: ")
        if (appUpdateType) {
            try {
                if (appUpdateManager != null) {
                    c_2.b(appUpdateInfo, 1, activity)
                }
            } catch (intentSender: IntentSender.SendIntentException) {
                Log.e("AppUpdate", "startImmediateUpdate: ", intentSender)
            }

        } else {
            try {
                // A new listener replaces any earlier one in the field and is registered before
                // the update flow starts.
                installStateListener = UpdateInstallStateListener(activity)
                appUpdateManager?.a(installStateListener!!)
                if (appUpdateManager != null) {
                    c_2.b(appUpdateInfo, 0, activity)
                }
            } catch (intentSender: IntentSender.SendIntentException) {
                // On failure the listener that was just registered is removed again, so it does
                // not outlive a flow that never started.
                Log.e("AppUpdate", "startFlexibleUpdate: ", intentSender)
                unregisterUpdateListener()
            }
        }
    }

    /**
     * Does nothing when no listener was registered or no manager exists. Otherwise it locks the
     * manager first and then its registry, removes the listener, and calls the registry's a().
     */
    @JvmStatic
    fun unregisterUpdateListener() {
        val listener = installStateListener
        if (listener != null) {
            val manager = appUpdateManager
            if (manager != null) {
                synchronized(manager) {
                    val registry = manager.b
                    synchronized(registry) {
                        registry.a.d("unregisterListener")
                        registry.d_3.remove(listener)
                        registry.a()
                    }
                }
            }
        }
    }

    // Concatenates the queued chunks into one array of the given total length.
    @JvmStatic
    fun joinByteChunks(buffers: ArrayDeque<ByteArray>, total: Int): ByteArray {
        // An empty queue gives an empty array.
        if (buffers.isEmpty()) return ByteArray(0)
        // Removes the head chunk, which was read first; if that chunk alone holds exactly total
        // bytes, it is returned without copying.
        val lastBuffer = buffers.remove()
        if (lastBuffer.size == total) return lastBuffer

        var remainingAfterLast = total - lastBuffer.size
        // copyOf pads with zeros or truncates to total. With total 50 and one 128-byte chunk, the
        // result is truncated to 50 bytes and the loop is skipped because remainingAfterLast is
        // -78. With total 228 and chunks of 128 and 512, all 128 bytes are copied, then 100 bytes
        // from the second chunk at offset 128.
        val combinedBuffer = Arrays.copyOf(lastBuffer, total)
        // Relies on the queue holding at least total bytes in read order; remove() throws
        // NoSuchElementException if it runs out.
        while (remainingAfterLast > 0) {
            val chunk = buffers.remove()
            val bytesToCopy = Math.min(remainingAfterLast, chunk.size)
            System.arraycopy(chunk, 0, combinedBuffer, total - remainingAfterLast, bytesToCopy)
            remainingAfterLast -= bytesToCopy
        }

        return combinedBuffer
    }

    // Reads the whole stream into memory using chunks that grow in size.
    @JvmStatic
    @Throws(IOException::class)
    fun readStreamBytes(stream: D3_2): ByteArray {
        // highestOneBit(0) is 0, so the first chunk is 128 bytes.
        val initialBufferSize: Int = Math.max(128, Integer.highestOneBit(0) * 2)
        val buffers = ArrayDeque<ByteArray>(20)
        var total = 0

        // Grows by four below 4096 and by two from then on, clamped to the Int range, giving sizes
        // 128, 512, 2048, 8192, 16384 and so on.
        fun calculateNewBufferSize(currentSize: Int): Int {
            val newSize = currentSize.toLong() * (if (currentSize < 4096) 4L else 2L)
            if (newSize > Int.MAX_VALUE) return Int.MAX_VALUE
            if (newSize < Int.MIN_VALUE) return Int.MIN_VALUE
            return newSize.toInt()
        }

        // coerceAtMost caps only the first size at 8 KiB; later growth has no cap.
        var bufferSizeGrowth: Int = initialBufferSize.coerceAtMost(8 * 1024)
        // 0x7ffffff7 is Int.MAX_VALUE minus 8 and bounds the total; each new chunk is trimmed so
        // the sum of chunk sizes never exceeds it.
        while (total < 0x7ffffff7) {
            val neededBufferSize = Math.min(bufferSizeGrowth, 0x7ffffff7 - total)
            val chunkBuffer = ByteArray(neededBufferSize)
            buffers.add(chunkBuffer)
            var bytesReadForChunk = 0
            // Each chunk is filled completely before a larger one is allocated, so every chunk
            // except the last is full, which joinByteChunks depends on.
            while (bytesReadForChunk < chunkBuffer.size) {
                val bytesRead = stream.read(
                    chunkBuffer,
                    bytesReadForChunk,
                    chunkBuffer.size - bytesReadForChunk
                )
                // End of stream returns exactly the bytes read so far; an empty stream gives a
                // zero-length array.
                if (bytesRead == -1) return joinByteChunks(buffers, total)

                bytesReadForChunk += bytesRead
                total += bytesRead
            }

            bufferSizeGrowth = calculateNewBufferSize(bufferSizeGrowth)
        }

        // At the limit, one extra read decides the result: end of stream returns all the bytes,
        // and any further byte throws OutOfMemoryError.
        if (stream.read() == -1) return joinByteChunks(buffers, 0x7ffffff7)
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }

    /**
     * Returns index + 1 for indexes 0 to 5 and 1 for anything else; for example, 0 gives 1, 5
     * gives 6, and 6 or -1 gives 1.
     */
    @JvmStatic
    fun mapIndexToValue(index: Int): Int {
        val items = intArrayOf(1, 2, 3, 4, 5, 6)
        for (i in items.indices) {
            val value = items[i]
            if ((value - 1) == index) {
                return value
            }
        }
        return 1
    }
}

/*
 * Bundles several startup callbacks in one object that shares a single context. It handles install
 * referrer results by logging an analytics event and setting a preference flag. It also chooses
 * between an asynchronous and a default MediaCodec adapter by API level and device feature. Emoji
 * compat initialisation is handed to a short-lived single-thread executor. Drawables are resolved
 * from resource ids, and a ResourceLoader is built that calls back into this object.
 */
package app.startup2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import app.bundle.BundleFactory
import app.drawable.ResourceDrawables
import app.emoji.EmojiLoader
import app.emoji.callback.LoadCallback
import app.loader.LoadContext
import app.loader.Loader
import app.loader.ResourceCallback
import app.loader.ResourceLifecycle
import app.loader.ResourceLoader
import app.media.adapter.MediaAdapterFactory
import app.media.codec.MediaCodecAdapter
import app.media.codec.MediaCodecAdapterConfig
import app.media.codec.MediaCodecFactory
import app.media.common.MediaTrack
import app.media.common.TrackTypes
import app.media.defaults.DefaultAdapterFactory
import app.media.util.MediaConstants
import app.media.util.MediaLog
import app.media.util.NamedThreadFactory
import app.tasks.MediaRequest
import com.adjust.sdk.GooglePlayInstallReferrerDetails
import com.adjust.sdk.OnGooglePlayInstallReferrerReadListener
import com.applovin.impl.I0_2
import paywall.helpers.PayWallUtils
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppInitializer :
    OnGooglePlayInstallReferrerReadListener,
    MediaCodecFactory,
    EmojiLoader,
    ResourceLifecycle,
    ResourceCallback<Drawable> {
    /**
     * Set once by either constructor; every callback below uses it for resources, package manager
     * queries and preferences.
     */
    private val appContext: Context

    constructor(context: Context) {
        // Holding the application context means this object does not keep a passed-in Activity
        // alive.
        appContext = context.applicationContext
    }

    /** Keeps [context] itself instead of its application context. */
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context, direct: Boolean) {
        appContext = context
    }

    override val resourceClass: Class<Drawable>
        get() = Drawable::class.java

    /**
     * The drawable is resolved against appContext, which is passed in both context slots, with the
     * given theme.
     */
    override fun loadDrawable(
        resourceId: Int,
        theme: Resources.Theme?,
        resources: Resources?
    ): Any? {
        appContext.let {
            return ResourceDrawables.getDrawable(
                it,
                it,
                resourceId,
                theme
            )
        }
    }

    override fun createMediaRenderer(request: MediaRequest): MediaCodecAdapter {
        // Asynchronous adapter on API 31+, or on API 28+ for Amazon TV devices.
        return if (MediaConstants.sdkInt >= 23 &&
            (MediaConstants.sdkInt >= 31 ||
                    (appContext != null && MediaConstants.sdkInt >= 28 && appContext.packageManager.hasSystemFeature(
                        "com.amazon.hardware.tv_screen"
                    )))
        ) {
            // The cast throws ClassCastException if request.track is not a MediaTrack. The mapped
            // type is used both in the log line and in both adapter configs.
            val trackType: Int = TrackTypes.typeOf((request.track as MediaTrack).trackType)
            MediaLog.info(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + MediaConstants.trackTypeName(trackType)
            )
            // The two configs differ only in their second argument, 0 and 1. For example, API 33
            // takes this path; API 30 takes it only on a device reporting the Amazon TV feature,
            // and otherwise reaches DefaultAdapterFactory.
            MediaAdapterFactory(
                19,
                MediaCodecAdapterConfig(trackType, 0),
                MediaCodecAdapterConfig(trackType, 1)
            )
                .createAdapter(request)
        } else {
            DefaultAdapterFactory().createAdapter(request)
        }
    }

    override fun initializeEmojiCompat(callback: LoadCallback) {
        val namedThreadFactory: ThreadFactory = NamedThreadFactory("EmojiCompatInitializer", 1)
        // With zero core threads and a maximum of one, tasks run on at most one named worker,
        // queue without bound in the deque, and the worker ends after 15 seconds idle.
        val threadPoolExecutor = ThreadPoolExecutor(
            0,
            1,
            15,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            namedThreadFactory
        )
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // The task is handed the executor as well as the callback.
        threadPoolExecutor.execute(
            I0_2(
                this, callback,
                20, threadPoolExecutor
            )
        )
    }

    override fun onResourceReady(drawable: Drawable?) {
    }

    override fun onFail(str: String?) {
        // Logged with a null bundle, so the event carries no parameters.
        PayWallUtils.logAnalyticsEvent(null, "tracking_install_fail")
    }

    override fun onInstallReferrerRead(referrerDetails: GooglePlayInstallReferrerDetails) {
        Log.i("ElrinoReferrer", "onInstallReferrerRead: " + referrerDetails.installReferrer)
        Log.i("ElrinoReferrer", "onInstallReferrerRead: " + referrerDetails.installVersion)
        val bundle: Bundle = BundleFactory.create()
        bundle.putString("referrer", referrerDetails.installReferrer)
        bundle.putString("version", referrerDetails.installVersion)
        PayWallUtils.logAnalyticsEvent(bundle, "tracking_install_adjust")
        // The flag is written only after the event is logged. Mode 0 equals Context.MODE_PRIVATE,
        // and apply stores it asynchronously.
        appContext.getSharedPreferences("elrino_ad_pref", 0)
            .edit().putBoolean("TRACKING_INSTALL_REFERRER_DONE", true).apply()
    }

    override fun buildLoader(loadContext: LoadContext): Loader {
        // loadContext is not passed on; the loader gets appContext and this object, which serves
        // as its callback.
        return ResourceLoader(
            appContext, this
        )
    }
}

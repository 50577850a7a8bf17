/*
 * Holds the banner loading steps that its subclasses share: each subclass's load chooses ad units
 * and calls loadBanner, which builds an AdMob request and suspends until a result arrives. A
 * purchased app gets a failure result at once and no request is made. Loaded and failed results
 * are logged before being returned.
 */
package app.activity

import android.app.Activity
import app.ads6.AdManager
import app.ads6.ContinuationUtils
import app.ads6.OnlyId
import app.adlog.AdLog
import app.banner.BannerLoadResult
import app.banner.BannerSize
import app.banner.BannerType
import app.banner.LoadFailure
import app.banner.LoadedBanner
import app.callback.LoadCallback
import ads.banner3.AdmobBannerLoader
import ads.banner3.AdmobRequest
import ads.callback.LoadFailureCallback
import ads.wrapper.AdError
import billing.purchase.BillingLog
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base class for banner ad loaders
 */
abstract class AdLoaderHolder {


    // Created only when first needed
    private val loaderLazy = lazy { LoadCallback() }


    /**
     * Set to true when loadBanner starts and back to false once it has a result to return.
     */
    private val loading = AtomicBoolean(false)

    abstract suspend fun load(activity: Activity): BannerLoadResult
    /**
     * Loads a banner ad for the given ad unit
     *
     * @param activity Activity context
     * @return BannerLoadResult indicating success or failure
     */
    protected suspend fun loadBanner(
        activity: Activity,
        adUnit: OnlyId,
        bannerType: BannerType,
        bannerSize: BannerSize,
        showOnLoad: Boolean
    ): BannerLoadResult {
        loading.compareAndSet(false, true)
        logBanner("Ad with id(${adUnit}) starting load ad ...")
        val adsConfig = AdManager.getInstance().config
        val bannerLoader = AdmobBannerLoader.instance
        val request = AdmobRequest(
            activity = activity,
            adUnit = adUnit,
            bannerType = bannerType,
            bannerSize = bannerSize
        )
        // Every call on one holder takes its forwarder from the same lazily created LoadCallback,
        // with showOnLoad passed through.
        val forwarder = loaderLazy.value.createForwarder(showOnLoad)
        // Suspends until the purchased branch or the callback resumes the continuation, so
        // loadBanner returns only after a result exists.
        val result = suspendCancellableCoroutine<BannerLoadResult> {
            val callback = LoadFailureCallback(it)
            // A purchased app never requests a banner
            if (BillingLog.getInstance().isPurchased) {
                val error = AdError(LoadAdError(1999, "App isPurchased", "", null, null))
                val loadFailure = LoadFailure(error, request.adUnitId)
                ContinuationUtils.resumeSafely(it, loadFailure)
            } else {
                bannerLoader.l(request, callback, forwarder)
            }
        }
        // Only LoadedBanner and LoadFailure results are logged; any other result type is returned
        // without a log line.
        if (result is LoadedBanner){
            logBanner("Ad with id(${adUnit}) has loaded with result: $result")
        } else if (result is LoadFailure)
            logBanner("Ad with id(${adUnit}) has load error with result: $result")
        loading.compareAndSet(true, false)
        return result
    }

    private fun logBanner(message: String) {
        AdLog.logLoad("Banner ad:$message")
    }
}

/*
 * Turns a native ad state into view changes on the manager's content container and shimmer. For a
 * loaded ad it inflates the ad layout, binds the Google Mobile Ads NativeAd assets into it and
 * swaps it into the container. Afterwards it logs the ad unit and, when preloading is on and the
 * key's buffer is empty, asks the cache to refill it. Every view is read from the shared manager,
 * and a null view only skips its own part.
 */
package ads.nativead

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads.AdFormat
import app.adlog.AdLog
import app.nativead.LoadedState
import app.nativead.NativeAdLoading
import app.nativead.NativeAdState
import app.nativead.NativeAdStatus
import app.ads6.AdManager
import app.ads.consent.ConsentManager
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import ads.engine.CommandTask

/**
 * Renders a [NativeAdState] onto the attached [NativeAdManager]'s view hierarchy.
 *
 * Responsible for:
 * - Toggling placeholder visibility (shimmer, container) based on [NativeAdState].
 * - Populating the `NativeAdView` with text, icons, media, rating, and CTA from [LoadedState].
 * - Starting a preload for the preload key via `NativeAdPreload.preload` when its buffer is empty.
 */
class NativeAdRenderer(private val owner: NativeAdManager) {

    /**
     * Applies [state] to the attached [NativeAdManager]'s native ad container and shimmer.
     *
     * For [LoadedState], inflates the ad's `NativeAdView` layout, populates all
     * available fields, logs the ad and preloads more ads for the preload key
     * when preloading is enabled and the buffer is empty.
     */
    fun render(state: NativeAdState) {
        // The container is visible only when the state is neither IDLE nor FAILED and the manager
        // reports loading. For example, a FAILED state hides it even while a load is running; the
        // `in` check uses equality against those two status values.
        owner.nativeContentView?.let {
            owner.applyVisibility(
                it,
                state !in listOf(NativeAdStatus.IDLE, NativeAdStatus.FAILED) && owner.isLoading()
            )
        }
        // The shimmer shows only while loading with no ad on screen, so a reload over a displayed
        // ad does not cover it with the placeholder.
        owner.shimmerLayout?.let {
            owner.applyVisibility(
                it,
                state is NativeAdLoading && owner.currentAd == null
            )
        }

        if (state is LoadedState) {
            val container = owner.nativeContentView
            val context = owner.context
            val shimmerLayout = owner.shimmerLayout
            // Binding needs both views; if either is null it is skipped, but the logging and
            // preload steps below still run.
            if (container != null && shimmerLayout != null) {
                // --- From populateNativeAdView ---
                AdManager.getInstance()
                val nativeResult = state.nativeResult.nativeAd

                val loadedNativeAd = nativeResult.admobNativeAd
                // There is no underlying AdMob ad to bind, so the shimmer is hidden and the
                // container is left unchanged.
                if (loadedNativeAd == null) {
                    shimmerLayout.visibility = View.GONE
                    Log.e("ElrinoAd", "populateNativeAdView failed : native is not loaded ")
                } else {
                    Log.d("ElrinoAd", "populateNativeAdView MediationProvider: 0")
                    val layoutId = nativeResult.layoutId
                    val inflater = LayoutInflater.from(context)
                    // Inflated with no parent, and the layout root must be a NativeAdView;
                    // otherwise the cast throws, and nothing here catches it.
                    val adView = inflater.inflate(layoutId, null) as NativeAdView
                    shimmerLayout.a()
                    shimmerLayout.visibility = View.GONE
                    container.visibility = View.VISIBLE
                    val consentManager = ConsentManager.getInstance()
                    val currentNativeAd: NativeAd = loadedNativeAd
                    // When the layout has a media view, a task built from the consent manager and
                    // the ad view is posted to run 1000 ms later.
                    adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                    if (adView.mediaView != null) {
                        adView.mediaView.postDelayed(CommandTask(21, consentManager, adView), 1000L)
                    }
                    // The asset views are registered on the ad view before setNativeAd is called,
                    // so the SDK knows which view shows which asset.
                    adView.headlineView = adView.findViewById(R.id.ad_headline)
                    adView.bodyView = adView.findViewById(R.id.ad_body)
                    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById(R.id.ad_app_icon)
                    adView.priceView = adView.findViewById(R.id.ad_price)
                    adView.starRatingView = adView.findViewById(R.id.ad_stars)
                    adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
                    // Each asset is bound in its own try block. A missing view or one of the wrong
                    // type then skips only that field and does not abort the rest.
                    try {
                        (adView.headlineView as TextView).text = currentNativeAd.headline
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // Missing text assets are made INVISIBLE, which keeps their layout space.
                        // A missing icon uses GONE, which collapses its space.
                        if (currentNativeAd.body == null) {
                            adView.bodyView.visibility = View.INVISIBLE
                        } else {
                            adView.bodyView.visibility = View.VISIBLE
                            (adView.bodyView as TextView).text = currentNativeAd.body
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (currentNativeAd.callToAction == null) {
                            adView.callToActionView.visibility = View.INVISIBLE
                        } else {
                            adView.callToActionView.visibility = View.VISIBLE
                            (adView.callToActionView as TextView).text = currentNativeAd.callToAction
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (currentNativeAd.icon == null) {
                            adView.iconView.visibility = View.GONE
                        } else {
                            (adView.iconView as ImageView).setImageDrawable(currentNativeAd.icon.drawable)
                            adView.iconView.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (currentNativeAd.price == null) {
                            adView.priceView.visibility = View.INVISIBLE
                        } else {
                            adView.priceView.visibility = View.VISIBLE
                            (adView.priceView as TextView).text = currentNativeAd.price
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (currentNativeAd.starRating == null) {
                            adView.starRatingView.visibility = View.INVISIBLE
                        } else {
                            (adView.starRatingView as RatingBar).rating = currentNativeAd.starRating.toFloat()
                            adView.starRatingView.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (currentNativeAd.advertiser == null) {
                            adView.advertiserView.visibility = View.INVISIBLE
                        } else {
                            (adView.advertiserView as TextView).text = currentNativeAd.advertiser
                            adView.advertiserView.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This is called only after every asset view has been assigned and filled.
                    adView.setNativeAd(currentNativeAd)
                    // Clearing the container first leaves exactly one ad view in it, replacing any
                    // earlier one.
                    container.removeAllViews()
                    container.addView(adView)
                }
                // --- End populateNativeAdView ---
            }

            // Logged for every LoadedState that is rendered, even when binding was skipped.
            AdLog.logEvent(
                AdFormat.NATIVE,
                context,
                state.nativeResult.nativeAd.adUnitId
            )

            // A preload needs manager preloading on, the entry enabled and an empty buffer for the
            // key. For example, a buffer still holding one ad skips this; only an empty buffer
            // asks for a refill sized by the entry's bufferSize.
            if (owner.preloadEnabled) {
                val preloadEntry = owner.preloadEntry
                if (preloadEntry.enabled) {
                    val key = owner.preloadKey
                    val cache = owner.preloadCache
                    if (cache.getBuffer(key).isEmpty()) {
                        cache.preload(owner.preloadKey, context, owner.lazyHelper.value, preloadEntry.bufferSize)
                    }
                }
            }
        }
    }
}

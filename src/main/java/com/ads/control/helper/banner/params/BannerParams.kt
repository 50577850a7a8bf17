package com.ads.control.helper.banner.params

import android.view.View
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.listener.ElrinoAdCallbackManager
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView

/** Banner form: anchored, inline (in scrolling content) or collapsible at one edge. */
sealed class BannerType {
    data object Normal : BannerType()
    data object Inline : BannerType()
    /**
     * Defaults to the bottom edge.
     */
    data class Collapsible(val gravity: Gravity = Gravity.Bottom) : BannerType() {
        enum class Gravity { Top, Bottom }
    }
}

/**
 * ADAPTIVE is the config's default.
 */
enum class BannerSize { ADAPTIVE, FULL_BANNER, LEADERBOARD, MEDIUM_RECTANGLE, LARGE_BANNER }

/** Side of the banner that gets a thin separator line. */
enum class BannerDivider { TOP, BOTTOM, NONE }

/** A loaded banner view of either network. */
sealed class ApBannerAd {
    abstract val adView: View
    abstract val adUnitId: String

    /**
     * Only AdMob banners carry a type; MAX banners have none.
     */
    data class Admob(override val adView: AdView, override val adUnitId: String, val bannerType: BannerType) : ApBannerAd()
    data class Max(override val adView: MaxAdView, override val adUnitId: String) : ApBannerAd()
}

sealed class BannerResult {
    /**
     * timeLoadedMs is printed with the unit id; toString leaves out the view and callbacks.
     */
    data class Loaded(val timeLoadedMs: Long, val bannerAd: ApBannerAd, val callback: ElrinoAdCallbackManager) : BannerResult() {
        override fun toString() = "Loaded(adUnitId:${bannerAd.adUnitId}, timeLoaded:${timeLoadedMs}ms)"
    }

    /**
     * The cause may be null; adUnitId still tells which unit failed.
     */
    data class FailToLoad(val cause: ApAdError?, val adUnitId: String) : BannerResult()
}

/** What a banner helper is asked to do. */
sealed class BannerAdParam {
    data object Request : BannerAdParam()
    data object Reload : BannerAdParam()
    data class Ready(val result: BannerResult.Loaded) : BannerAdParam()

    /** Reload after a click, once the ad was shown at least [minimumTimeKeepAdsDisplay] ms. */
    data class Clickable(val minimumTimeKeepAdsDisplay: Long) : BannerAdParam()
}

sealed class AdBannerState {
    data object None : AdBannerState()
    data object Loading : AdBannerState()
    data object Fail : AdBannerState()
    data object Cancel : AdBannerState()
    data class Loaded(val result: BannerResult.Loaded) : AdBannerState()
}

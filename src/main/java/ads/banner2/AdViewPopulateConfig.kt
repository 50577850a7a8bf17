/*
 * Bundles a banner's FrameLayout, background color and BannerPosition into one value.
 */
package ads.banner2

import android.widget.FrameLayout
import app.banner.BannerPosition

data class AdViewPopulateConfig(
    val bannerViewGroup: FrameLayout,
    val backgroundColor: Int,
    val bannerDivider: BannerPosition
)

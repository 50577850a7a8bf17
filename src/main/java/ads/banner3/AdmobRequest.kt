/*
 * Holds the activity, ad unit, banner type and size for one AdMob banner load, exposing the ad
 * unit id as an AdUnitProvider.
 */
package ads.banner3

import ads.banner2.AdUnitProvider
import app.ads6.OnlyId
import android.app.Activity
import app.banner.BannerSize
import app.banner.BannerType

data class AdmobRequest(val activity: Activity, val adUnit: OnlyId, val bannerType: BannerType, val bannerSize: BannerSize) : AdUnitProvider {
    override fun getAdUnitId(): String = adUnit.adUnitId
}

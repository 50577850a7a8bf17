/*
 * Wraps an AdmobAdView with its ad unit id and banner type as a BannerAd, passing the view and the
 * value 2 to the base constructor. The view property returns that same ad view cast to View.
 * Equality and hashing compare all three constructor values.
 */
package app.banner

import ads.BannerAd
import admob.AdmobAdView
import android.view.View

public class AdmobBanner(
   public val adView: AdmobAdView,
   public override val adUnitId: String,
   public val bannerType: BannerType
) : BannerAd(adView, 2) {
   public override val view: View
      get() {
         return this.adView as View;
      }


   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is AdmobBanner) {
         return false;
      } else {
         val that: AdmobBanner = other as AdmobBanner;
         if (this.adView != that.adView) {
            return false;
         } else if (this.adUnitId != that.adUnitId) {
            return false;
         } else if (this.bannerType != that.bannerType) {
            return false;
         } else {
            return true;
         }
      }
   }

   public override fun hashCode(): Int {
      // Folds the three field hashes in the same order equals checks them, using multiplier 31.
      return (this.adView.hashCode() * 31 + this.adUnitId.hashCode()) * 31 + this.bannerType.hashCode();
   }

   public override fun toString(): String {
      return "Admob(adView=" + this.adView + ", adUnitId=" + this.adUnitId + ", bannerType=" + this.bannerType + ")";
   }
}

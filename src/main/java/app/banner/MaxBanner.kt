/*
 * Wraps an AppLovin MaxAdView and its ad unit id as a BannerAd, passing the view and 2 to the base
 * constructor as AdmobBanner does, but without a banner type. The view property casts the ad view
 * to View. Equality and hashing use both fields.
 */
package app.banner

import ads.BannerAd
import android.view.View
import com.applovin.mediation.ads.MaxAdView

public class MaxBanner(public val adView: MaxAdView, public override val adUnitId: String) : BannerAd(adView, 2) {
   public override val view: View
      get() {
         return this.adView as View;
      }


   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is MaxBanner) {
         return false;
      } else {
         val that: MaxBanner = other as MaxBanner;
         if (this.adView != that.adView) {
            return false;
         } else if (this.adUnitId != that.adUnitId) {
            return false;
         } else {
            return true;
         }
      }
   }

   public override fun hashCode(): Int {
      return this.adView.hashCode() * 31 + this.adUnitId.hashCode();
   }

   public override fun toString(): String {
      return "Max(adView=" + this.adView + ", adUnitId=" + this.adUnitId + ")";
   }
}

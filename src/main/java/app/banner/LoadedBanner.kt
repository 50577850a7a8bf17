/*
 * Records a successful banner load as a BannerLoadResult: the loaded ad, the callback tied to it
 * and its load time. Equality and hashing cover all three fields, so two records with the same ad
 * and callback but different times differ.
 */
package app.banner

import ads.BannerAd
import app.callback.LoadCallback

public class LoadedBanner(
   public val timeLoaded: Long,
   public val bannerAd: BannerAd,
   public val callback: LoadCallback
) : BannerLoadResult {
   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is LoadedBanner) {
         return false;
      } else {
         val that: LoadedBanner = other as LoadedBanner;
         if (this.timeLoaded != that.timeLoaded) {
            return false;
         } else if (this.bannerAd != that.bannerAd) {
            return false;
         } else if (this.callback != that.callback) {
            return false;
         } else {
            return true;
         }
      }
   }

   public override fun hashCode(): Int {
      return ((java.lang.Long.hashCode(this.timeLoaded) * 31 + this.bannerAd.hashCode()) * 31 + this.callback.hashCode());
   }

   public override fun toString(): String {
      val ad: BannerAd = this.bannerAd;
      val adUnitId: String = ad.adUnitId;
      val bannerType: String;
      // Only Admob banners carry a banner type, so only they get the type suffix. For example, a
      // Max banner with unit x loaded at 5 produces text ending in "5ms " with nothing appended.
      if (ad is AdmobBanner) {
         bannerType = ",type:" + (ad as AdmobBanner).bannerType;
      } else {
         bannerType = "";
      }

      val builder: StringBuilder = StringBuilder();
      builder.append("Loaded(adUnitId:").append(adUnitId).append(", timeLoaded:").append(this.timeLoaded).append("ms ").append(bannerType);
      return builder.toString();
   }
}

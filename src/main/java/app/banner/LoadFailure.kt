/*
 * Represents a failed banner load as both an Exception and a BannerLoadResult, holding the AdError
 * and the ad unit id that failed. The exception message is read from the error during
 * construction, so a null error throws there even though the property type allows null.
 */
package app.banner

import v4.AdError

public class LoadFailure(public val error: AdError?, public val adUnitId: String) : Exception(error!!.getMessage()),
   BannerLoadResult {
   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is LoadFailure) {
         return false;
      } else {
         val that: LoadFailure = other as LoadFailure;
         if (this.error != that.error) {
            return false;
         } else if (this.adUnitId != that.adUnitId) {
            return false;
         } else {
            return true;
         }
      }
   }

   public override fun hashCode(): Int {
      val errorHash: Int;
      if (this.error == null) {
         errorHash = 0;
      } else {
         errorHash = this.error.hashCode();
      }

      return errorHash * 31 + this.adUnitId.hashCode();
   }

   public override fun toString(): String {
      var text: String?;
      if (this.error == null) {
         text = null;
      } else {
         text = this.error.getMessage();
      }

      // Falls back to the word error when either the AdError or its message is null, so the text
      // never shows null.
      if (text == null) {
         text = "error";
      }

      return "FailToLoad(" + text + ")";
   }
}

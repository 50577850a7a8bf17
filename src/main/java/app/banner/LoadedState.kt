/*
 * Wraps a LoadedBanner as a BannerUiState and delegates equality, hashing and text to it, so two
 * states are equal exactly when their results are.
 */
package app.banner

public class LoadedState(public val result: LoadedBanner) : BannerUiState() {
   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is LoadedState) {
         return false;
      } else {
         val that: LoadedState = other as LoadedState;
         if (this.result != that.result) {
            return false;
         } else {
            return true;
         }
      }
   }

   public override fun hashCode(): Int {
      return this.result.hashCode();
   }

   public override fun toString(): String {
      return "Loaded(result=" + this.result + ")";
   }
}

/*
 * Implements (Context) -> Any?, so a caller invokes it with a Context and receives a freshly
 * inflated FrameLayout.
 */
package app.ui2

import ads.banner.BannerAdController
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

// Inflates one of three ad container layouts, chosen by kind, and hands it to the controller.
public class ViewFactory(public val binding: BannerAdController, public val kind: Int) : (Context) -> Any? {

   public override operator fun invoke(ctx: Context): Any? {
      // Kinds 0 and 1 each select their own layout, and any other value falls back to a third. In
      // every branch the controller receives the view before it is returned.
      when (this.kind) {
         0 -> {
            // Inflating with a null root and attachToRoot false leaves the view unattached, for
            // the caller to place.
            val layout: FrameLayout = LayoutInflater.from(ctx).inflate(2131558973, null, false) as FrameLayout;
            this.binding.attachNativeView(layout);
            return layout;
         }
         1 -> {
            val layout: FrameLayout = LayoutInflater.from(ctx).inflate(2131558928, null, false) as FrameLayout;
            this.binding.attachNativeView(layout);
            return layout;
         }
         else -> {
            val layout: FrameLayout = LayoutInflater.from(ctx).inflate(2131558971, null, false) as FrameLayout;
            this.binding.attachNativeView(layout);
            return layout;
         }
      }
   }
}

/*
 * Holds a read-only map from five aspect-ratio labels to integer ids, built once when the class
 * initializes.
 */
package app.ui;

import android.content.res.Resources;
import android.util.Size;

import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class AspectRatioIcons {
   /**
    * Keys are exact strings such as "4:5"; any other label, for example "16:9", gets null from
    * get.
    */
   public static final Map iconByRatio;
   static {
      int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;

      // Sizes for each ratio derived from the screen width; the instances are not kept
      new Size(widthPixels, widthPixels);

      float width = (float)widthPixels;
      new Size((int)(0.67F * width), widthPixels);

      new Size(widthPixels, (int)(0.33F * width));

      new Size(widthPixels, (int)(width * 0.67F));

      new Size((int)(width * 0.75F), widthPixels);

      new Size(widthPixels, (int)(0.75F * width));

      new Size((int)(width * 0.8F), widthPixels);

      new Size(widthPixels, (int)(width * 0.8F));

      new Size((int)(width * 0.5625F), widthPixels);

      new Size(widthPixels, (int)(0.5625F * width));

      int squareSide = (int)(width * 0.38F);
      new Size(squareSide, squareSide);

      new HashMap<>();

      // mapOf with several pairs returns a read-only map that keeps insertion order, so iteration
      // runs 1:1, 2:3, 3:2, 4:5, 5:4.
      iconByRatio = MapsKt.mapOf(TuplesKt.to("1:1", Integer.valueOf(2131232088)),
            TuplesKt.to("2:3", Integer.valueOf(2131232089)), TuplesKt.to("3:2", Integer.valueOf(2131232090)),
            TuplesKt.to("4:5", Integer.valueOf(2131232091)), TuplesKt.to("5:4", Integer.valueOf(2131232092)));

   }
}

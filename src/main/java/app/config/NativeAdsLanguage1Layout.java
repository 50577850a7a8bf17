/*
 * Declares a layout config entry under key "layout_native_ads_language_1", defaulting to
 * AdLayout.LAYOUT_1, shared through the static INSTANCE field.
 */
package app.config;

import app.layout.DefaultValueProvider;
import app.timing.AdLayout;
import app.timing.LayoutConfig;

public final class NativeAdsLanguage1Layout extends LayoutConfig {
   public static final NativeAdsLanguage1Layout INSTANCE = new NativeAdsLanguage1Layout("layout_native_ads_language_1", AdLayout.LAYOUT_1);

   public NativeAdsLanguage1Layout(String key, DefaultValueProvider defaultLayout) {
      super(key, defaultLayout);
   }
}

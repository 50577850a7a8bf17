/*
 * Declares a layout config entry under key "layout_native_ads_language_2", defaulting to
 * AdLayout.LAYOUT_1, shared through the static INSTANCE field.
 */
package app.config;

import app.layout.DefaultValueProvider;
import app.timing.AdLayout;
import app.timing.LayoutConfig;

public final class NativeAdsLanguage2Layout extends LayoutConfig {
   public static final NativeAdsLanguage2Layout INSTANCE = new NativeAdsLanguage2Layout("layout_native_ads_language_2", AdLayout.LAYOUT_1);

   public NativeAdsLanguage2Layout(String key, DefaultValueProvider defaultLayout) {
      super(key, defaultLayout);
   }
}

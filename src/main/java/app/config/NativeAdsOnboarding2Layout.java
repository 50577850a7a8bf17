/*
 * Declares a layout config entry under key "layout_native_ads_onb2", defaulting to
 * AdLayout.LAYOUT_1, shared through the static INSTANCE field.
 */
package app.config;

import app.layout.DefaultValueProvider;
import app.timing.AdLayout;
import app.timing.LayoutConfig;

public final class NativeAdsOnboarding2Layout extends LayoutConfig {
   public static final NativeAdsOnboarding2Layout INSTANCE = new NativeAdsOnboarding2Layout("layout_native_ads_onb2", AdLayout.LAYOUT_1);

   public NativeAdsOnboarding2Layout(String key, DefaultValueProvider defaultLayout) {
      super(key, defaultLayout);
   }
}

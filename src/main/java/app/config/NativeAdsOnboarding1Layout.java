/*
 * Declares a layout config entry under key "layout_native_ads_onb1", defaulting to
 * AdLayout.LAYOUT_1, shared through the static INSTANCE field.
 */
package app.config;

import app.layout.DefaultValueProvider;
import app.timing.AdLayout;
import app.timing.LayoutConfig;

public final class NativeAdsOnboarding1Layout extends LayoutConfig {
   public static final NativeAdsOnboarding1Layout INSTANCE = new NativeAdsOnboarding1Layout("layout_native_ads_onb1", AdLayout.LAYOUT_1);

   public NativeAdsOnboarding1Layout(String key, DefaultValueProvider defaultLayout) {
      super(key, defaultLayout);
   }
}

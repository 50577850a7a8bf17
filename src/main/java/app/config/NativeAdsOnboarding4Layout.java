/*
 * Declares a layout config entry under key "layout_native_ads_onb4", defaulting to
 * AdLayout.LAYOUT_1, shared through the static INSTANCE field.
 */
package app.config;

import app.layout.DefaultValueProvider;
import app.timing.AdLayout;
import app.timing.LayoutConfig;

public final class NativeAdsOnboarding4Layout extends LayoutConfig {
   public static final NativeAdsOnboarding4Layout INSTANCE = new NativeAdsOnboarding4Layout("layout_native_ads_onb4", AdLayout.LAYOUT_1);

   public NativeAdsOnboarding4Layout(String key, DefaultValueProvider defaultLayout) {
      super(key, defaultLayout);
   }
}

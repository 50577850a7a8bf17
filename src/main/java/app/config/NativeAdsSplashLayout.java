/*
 * Declares a layout config entry under key "layout_native_ads_splash", defaulting to
 * AdLayout.LAYOUT_1, shared through the static INSTANCE.
 */
package app.config;

import app.layout.DefaultValueProvider;
import app.timing.AdLayout;
import app.timing.LayoutConfig;

public final class NativeAdsSplashLayout extends LayoutConfig {
   public static final NativeAdsSplashLayout INSTANCE = new NativeAdsSplashLayout("layout_native_ads_splash", AdLayout.LAYOUT_1);

   public NativeAdsSplashLayout(String key, DefaultValueProvider defaultLayout) {
      super(key, defaultLayout);
   }
}

/*
 * Declares a boolean config entry under key "splash_banner_change", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class SplashBannerChange extends BooleanConfig {
   public static final SplashBannerChange INSTANCE = new SplashBannerChange("splash_banner_change", true);

   public SplashBannerChange(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

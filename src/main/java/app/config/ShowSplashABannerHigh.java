/*
 * Declares a boolean config entry under key "show_101_spl_a_banner_high", defaulting to true,
 * shared through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashABannerHigh extends BooleanConfig {
   public static final ShowSplashABannerHigh INSTANCE = new ShowSplashABannerHigh("show_101_spl_a_banner_high", true);

   public ShowSplashABannerHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

/*
 * Declares a boolean config entry under key "show_101_spl_a_banner", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashABanner extends BooleanConfig {
   public static final ShowSplashABanner INSTANCE = new ShowSplashABanner("show_101_spl_a_banner", true);

   public ShowSplashABanner(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

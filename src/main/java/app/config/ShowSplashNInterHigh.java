/*
 * Declares a boolean config entry under key "show_102_spl_n_inter_high", defaulting to true,
 * shared through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashNInterHigh extends BooleanConfig {
   public static final ShowSplashNInterHigh INSTANCE = new ShowSplashNInterHigh("show_102_spl_n_inter_high", true);

   public ShowSplashNInterHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

/*
 * Declares a boolean config entry under key "show_102_spl_n_inter_high1", defaulting to true,
 * shared through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashNInterHigh1 extends BooleanConfig {
   public static final ShowSplashNInterHigh1 INSTANCE = new ShowSplashNInterHigh1("show_102_spl_n_inter_high1", true);

   public ShowSplashNInterHigh1(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

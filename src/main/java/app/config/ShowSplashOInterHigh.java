/*
 * Declares a boolean config entry under key "show_102_spl_o_inter_high", defaulting to true,
 * shared through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashOInterHigh extends BooleanConfig {
   public static final ShowSplashOInterHigh INSTANCE = new ShowSplashOInterHigh("show_102_spl_o_inter_high", true);

   public ShowSplashOInterHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

/*
 * Declares a boolean config entry under key "show_102_spl_a_inter_high", defaulting to true,
 * shared through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashAInterHigh extends BooleanConfig {
   public static final ShowSplashAInterHigh INSTANCE = new ShowSplashAInterHigh("show_102_spl_a_inter_high", true);

   public ShowSplashAInterHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

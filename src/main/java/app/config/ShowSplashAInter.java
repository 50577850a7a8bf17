/*
 * Declares a boolean config entry under key "show_102_spl_a_inter", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashAInter extends BooleanConfig {
   public static final ShowSplashAInter INSTANCE = new ShowSplashAInter("show_102_spl_a_inter", true);

   public ShowSplashAInter(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

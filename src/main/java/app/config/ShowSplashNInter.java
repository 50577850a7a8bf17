/*
 * Declares a boolean config entry under key "show_102_spl_n_inter", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashNInter extends BooleanConfig {
   public static final ShowSplashNInter INSTANCE = new ShowSplashNInter("show_102_spl_n_inter", true);

   public ShowSplashNInter(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

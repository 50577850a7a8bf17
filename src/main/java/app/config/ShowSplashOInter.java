/*
 * Declares a boolean config entry under key "show_102_spl_o_inter", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashOInter extends BooleanConfig {
   public static final ShowSplashOInter INSTANCE = new ShowSplashOInter("show_102_spl_o_inter", true);

   public ShowSplashOInter(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

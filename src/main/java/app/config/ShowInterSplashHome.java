/*
 * Declares a boolean config entry under key "show_inter_splash_home", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowInterSplashHome extends BooleanConfig {
   public static final ShowInterSplashHome INSTANCE = new ShowInterSplashHome("show_inter_splash_home", true);

   public ShowInterSplashHome(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

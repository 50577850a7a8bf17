/*
 * Declares a boolean config entry under key "show_inter_splash_ob1", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowInterSplashOnboarding1 extends BooleanConfig {
   public static final ShowInterSplashOnboarding1 INSTANCE = new ShowInterSplashOnboarding1("show_inter_splash_ob1", true);

   public ShowInterSplashOnboarding1(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

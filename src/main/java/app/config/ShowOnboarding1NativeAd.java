/*
 * Declares a boolean config entry under key "show_301_onb1_n_native", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding1NativeAd extends BooleanConfig {
   public static final ShowOnboarding1NativeAd INSTANCE = new ShowOnboarding1NativeAd("show_301_onb1_n_native", true);

   public ShowOnboarding1NativeAd(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

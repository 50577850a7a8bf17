/*
 * Declares a boolean config entry under key "show_303_onb3_n_native", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding3NativeAd extends BooleanConfig {
   public static final ShowOnboarding3NativeAd INSTANCE = new ShowOnboarding3NativeAd("show_303_onb3_n_native", true);

   public ShowOnboarding3NativeAd(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

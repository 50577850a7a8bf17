/*
 * Declares a boolean config entry under key "show_304_onb4_n_native", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding4NativeAd extends BooleanConfig {
   public static final ShowOnboarding4NativeAd INSTANCE = new ShowOnboarding4NativeAd("show_304_onb4_n_native", true);

   public ShowOnboarding4NativeAd(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

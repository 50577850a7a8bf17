/*
 * Declares a boolean config entry under key "show_305_onb5_n_native", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding5NativeAd extends BooleanConfig {
   public static final ShowOnboarding5NativeAd INSTANCE = new ShowOnboarding5NativeAd("show_305_onb5_n_native", true);

   public ShowOnboarding5NativeAd(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

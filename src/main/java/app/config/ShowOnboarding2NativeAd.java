/*
 * Declares a boolean config entry under key "show_302_onb2_n_native", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding2NativeAd extends BooleanConfig {
   public static final ShowOnboarding2NativeAd INSTANCE = new ShowOnboarding2NativeAd("show_302_onb2_n_native", true);

   public ShowOnboarding2NativeAd(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

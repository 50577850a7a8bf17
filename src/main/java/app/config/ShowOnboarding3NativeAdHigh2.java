/*
 * Declares a boolean config entry under key "show_303_onb3_n_native_high2", defaulting to true,
 * shared through the static INSTANCE field.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding3NativeAdHigh2 extends BooleanConfig {
   public static final ShowOnboarding3NativeAdHigh2 INSTANCE = new ShowOnboarding3NativeAdHigh2("show_303_onb3_n_native_high2", true);

   public ShowOnboarding3NativeAdHigh2(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

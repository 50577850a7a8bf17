/*
 * Declares a boolean config entry under key "show_303_onb3_n_native_high", defaulting to true,
 * shared through the static INSTANCE field.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding3NativeAdHigh extends BooleanConfig {
   public static final ShowOnboarding3NativeAdHigh INSTANCE = new ShowOnboarding3NativeAdHigh("show_303_onb3_n_native_high", true);

   public ShowOnboarding3NativeAdHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

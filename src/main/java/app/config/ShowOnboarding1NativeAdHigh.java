/*
 * Declares a boolean config entry under key "show_301_onb1_n_native_high", defaulting to true,
 * shared through the static INSTANCE field.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding1NativeAdHigh extends BooleanConfig {
   public static final ShowOnboarding1NativeAdHigh INSTANCE = new ShowOnboarding1NativeAdHigh("show_301_onb1_n_native_high", true);

   public ShowOnboarding1NativeAdHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

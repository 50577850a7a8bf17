/*
 * Declares a boolean config entry under key "show_304_onb4_n_native_high", defaulting to true,
 * shared through the static INSTANCE field.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding4NativeAdHigh extends BooleanConfig {
   public static final ShowOnboarding4NativeAdHigh INSTANCE = new ShowOnboarding4NativeAdHigh("show_304_onb4_n_native_high", true);

   public ShowOnboarding4NativeAdHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

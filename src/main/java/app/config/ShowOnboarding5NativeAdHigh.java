/*
 * Declares a boolean config entry under key "show_305_onb5_n_native_high", defaulting to true,
 * shared through the static INSTANCE field.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding5NativeAdHigh extends BooleanConfig {
   public static final ShowOnboarding5NativeAdHigh INSTANCE = new ShowOnboarding5NativeAdHigh("show_305_onb5_n_native_high", true);

   public ShowOnboarding5NativeAdHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

/*
 * Declares a boolean config entry under key "show_302_onb2_n_native_high", defaulting to true,
 * shared through the static INSTANCE field.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding2NativeAdHigh extends BooleanConfig {
   public static final ShowOnboarding2NativeAdHigh INSTANCE = new ShowOnboarding2NativeAdHigh("show_302_onb2_n_native_high", true);

   public ShowOnboarding2NativeAdHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

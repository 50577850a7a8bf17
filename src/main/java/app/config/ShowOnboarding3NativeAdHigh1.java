/*
 * Declares a boolean config entry under key "show_303_onb3_n_native_high1", defaulting to true,
 * shared through the static INSTANCE field.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding3NativeAdHigh1 extends BooleanConfig {
   public static final ShowOnboarding3NativeAdHigh1 INSTANCE = new ShowOnboarding3NativeAdHigh1("show_303_onb3_n_native_high1", true);

   public ShowOnboarding3NativeAdHigh1(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

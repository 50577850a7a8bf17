/*
 * Declares a boolean config entry under key "show_301_onb1_n_native_high1", defaulting to true,
 * shared through the static INSTANCE field.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding1NativeAdHigh1 extends BooleanConfig {
   public static final ShowOnboarding1NativeAdHigh1 INSTANCE = new ShowOnboarding1NativeAdHigh1("show_301_onb1_n_native_high1", true);

   public ShowOnboarding1NativeAdHigh1(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

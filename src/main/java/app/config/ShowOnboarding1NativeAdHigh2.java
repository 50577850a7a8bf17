/*
 * Declares a boolean config entry under key "show_301_onb1_n_native_high2", defaulting to true,
 * shared through the static INSTANCE field.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowOnboarding1NativeAdHigh2 extends BooleanConfig {
   public static final ShowOnboarding1NativeAdHigh2 INSTANCE = new ShowOnboarding1NativeAdHigh2("show_301_onb1_n_native_high2", true);

   public ShowOnboarding1NativeAdHigh2(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

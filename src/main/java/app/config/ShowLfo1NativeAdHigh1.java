/*
 * Declares a boolean config entry under key "show_201_lfo1_n_native_high1", defaulting to true,
 * shared through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowLfo1NativeAdHigh1 extends BooleanConfig {
   public static final ShowLfo1NativeAdHigh1 INSTANCE = new ShowLfo1NativeAdHigh1("show_201_lfo1_n_native_high1", true);

   public ShowLfo1NativeAdHigh1(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

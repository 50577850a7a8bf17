/*
 * Declares a boolean config entry under key "show_201_lfo1_n_native_high", defaulting to true,
 * shared through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowLfo1NativeAdHigh extends BooleanConfig {
   public static final ShowLfo1NativeAdHigh INSTANCE = new ShowLfo1NativeAdHigh("show_201_lfo1_n_native_high", true);

   public ShowLfo1NativeAdHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

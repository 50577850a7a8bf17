/*
 * Declares a boolean config entry under key "show_201_lfo1_n_native_high2", defaulting to true,
 * shared through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowLfo1NativeAdHigh2 extends BooleanConfig {
   public static final ShowLfo1NativeAdHigh2 INSTANCE = new ShowLfo1NativeAdHigh2("show_201_lfo1_n_native_high2", true);

   public ShowLfo1NativeAdHigh2(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

/*
 * Declares a boolean config entry under key "show_202_lfo2_n_native_high", defaulting to true,
 * shared through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowLfo2NativeAdHigh extends BooleanConfig {
   public static final ShowLfo2NativeAdHigh INSTANCE = new ShowLfo2NativeAdHigh("show_202_lfo2_n_native_high", true);

   public ShowLfo2NativeAdHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

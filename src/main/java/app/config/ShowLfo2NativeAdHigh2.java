/*
 * Declares a boolean config entry under key "show_202_lfo2_n_native_high2", defaulting to true,
 * shared through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowLfo2NativeAdHigh2 extends BooleanConfig {
   public static final ShowLfo2NativeAdHigh2 INSTANCE = new ShowLfo2NativeAdHigh2("show_202_lfo2_n_native_high2", true);

   public ShowLfo2NativeAdHigh2(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

/*
 * Declares a boolean config entry under key "show_202_lfo2_n_native_high1", defaulting to true,
 * shared through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowLfo2NativeAdHigh1 extends BooleanConfig {
   public static final ShowLfo2NativeAdHigh1 INSTANCE = new ShowLfo2NativeAdHigh1("show_202_lfo2_n_native_high1", true);

   public ShowLfo2NativeAdHigh1(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

/*
 * Declares a boolean config entry under key "show_202_lfo2_n_native", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowLfo2NativeAd extends BooleanConfig {
   public static final ShowLfo2NativeAd INSTANCE = new ShowLfo2NativeAd("show_202_lfo2_n_native", true);

   public ShowLfo2NativeAd(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

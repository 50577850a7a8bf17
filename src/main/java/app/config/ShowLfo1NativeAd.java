/*
 * Declares a boolean config entry under key "show_201_lfo1_n_native", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowLfo1NativeAd extends BooleanConfig {
   public static final ShowLfo1NativeAd INSTANCE = new ShowLfo1NativeAd("show_201_lfo1_n_native", true);

   public ShowLfo1NativeAd(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

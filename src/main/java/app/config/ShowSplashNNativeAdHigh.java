/*
 * Declares a boolean config entry under key "show_105_spl_n_native_high", defaulting to true,
 * shared through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashNNativeAdHigh extends BooleanConfig {
   public static final ShowSplashNNativeAdHigh INSTANCE = new ShowSplashNNativeAdHigh("show_105_spl_n_native_high", true);

   public ShowSplashNNativeAdHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

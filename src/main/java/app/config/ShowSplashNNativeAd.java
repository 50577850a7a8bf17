/*
 * Declares a boolean config entry under key "show_105_spl_n_native", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashNNativeAd extends BooleanConfig {
   public static final ShowSplashNNativeAd INSTANCE = new ShowSplashNNativeAd("show_105_spl_n_native", true);

   public ShowSplashNNativeAd(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

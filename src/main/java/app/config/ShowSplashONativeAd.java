/*
 * Declares a boolean config entry under key "show_106_spl_o_native", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashONativeAd extends BooleanConfig {
   public static final ShowSplashONativeAd INSTANCE = new ShowSplashONativeAd("show_106_spl_o_native", true);

   public ShowSplashONativeAd(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

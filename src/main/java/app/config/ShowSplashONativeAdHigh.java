/*
 * Declares a boolean config entry under key "show_106_spl_o_native_high", defaulting to true,
 * shared through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashONativeAdHigh extends BooleanConfig {
   public static final ShowSplashONativeAdHigh INSTANCE = new ShowSplashONativeAdHigh("show_106_spl_o_native_high", true);

   public ShowSplashONativeAdHigh(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

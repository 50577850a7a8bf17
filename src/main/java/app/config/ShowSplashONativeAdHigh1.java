/*
 * Declares a boolean config entry under key "show_106_spl_o_native_high1", defaulting to true,
 * shared through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowSplashONativeAdHigh1 extends BooleanConfig {
   public static final ShowSplashONativeAdHigh1 INSTANCE = new ShowSplashONativeAdHigh1("show_106_spl_o_native_high1", true);

   public ShowSplashONativeAdHigh1(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

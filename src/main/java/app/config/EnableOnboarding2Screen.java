/*
 * Declares a boolean config entry under key "enable_onb2_screen", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class EnableOnboarding2Screen extends BooleanConfig {
   public static final EnableOnboarding2Screen INSTANCE = new EnableOnboarding2Screen("enable_onb2_screen", true);

   public EnableOnboarding2Screen(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

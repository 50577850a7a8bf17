/*
 * Declares a boolean config entry under key "enable_onb3_screen", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class EnableOnboarding3Screen extends BooleanConfig {
   public static final EnableOnboarding3Screen INSTANCE = new EnableOnboarding3Screen("enable_onb3_screen", true);

   public EnableOnboarding3Screen(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

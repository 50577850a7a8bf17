/*
 * Declares a boolean config entry under key "enable_onb1_screen", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class EnableOnboarding1Screen extends BooleanConfig {
   public static final EnableOnboarding1Screen INSTANCE = new EnableOnboarding1Screen("enable_onb1_screen", true);

   public EnableOnboarding1Screen(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

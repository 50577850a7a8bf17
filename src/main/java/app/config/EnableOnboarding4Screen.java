/*
 * Declares a boolean config entry under key "enable_onb4_screen", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class EnableOnboarding4Screen extends BooleanConfig {
   public static final EnableOnboarding4Screen INSTANCE = new EnableOnboarding4Screen("enable_onb4_screen", true);

   public EnableOnboarding4Screen(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

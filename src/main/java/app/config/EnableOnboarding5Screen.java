/*
 * Declares a boolean config entry under key "enable_onb5_screen", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class EnableOnboarding5Screen extends BooleanConfig {
   public static final EnableOnboarding5Screen INSTANCE = new EnableOnboarding5Screen("enable_onb5_screen", true);

   public EnableOnboarding5Screen(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

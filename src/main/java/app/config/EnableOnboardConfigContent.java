/*
 * Declares a boolean config entry under key "enable_onboard_config_content", defaulting to true,
 * shared through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class EnableOnboardConfigContent extends BooleanConfig {
   public static final EnableOnboardConfigContent INSTANCE = new EnableOnboardConfigContent("enable_onboard_config_content", true);

   public EnableOnboardConfigContent(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

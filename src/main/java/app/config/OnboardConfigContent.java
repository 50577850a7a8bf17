/*
 * Declares a string config entry under key "onboard_config_content"; no default value is passed.
 */
package app.config;

import app.timing.StringConfig;

public final class OnboardConfigContent extends StringConfig {
   public static final OnboardConfigContent INSTANCE = new OnboardConfigContent("onboard_config_content");

   public OnboardConfigContent(String key) {
      super(key);
   }
}

/*
 * Declares a string config entry under key "onboard_design_system"; no default value is passed.
 */
package app.config;

import app.timing.StringConfig;

public final class OnboardDesignSystem extends StringConfig {
   public static final OnboardDesignSystem INSTANCE = new OnboardDesignSystem("onboard_design_system");

   public OnboardDesignSystem(String key) {
      super(key);
   }
}

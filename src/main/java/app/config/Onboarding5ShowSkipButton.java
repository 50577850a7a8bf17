/*
 * Declares a boolean config entry under key "ob5_show_button_skip", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class Onboarding5ShowSkipButton extends BooleanConfig {
   public static final Onboarding5ShowSkipButton INSTANCE = new Onboarding5ShowSkipButton("ob5_show_button_skip", true);

   public Onboarding5ShowSkipButton(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

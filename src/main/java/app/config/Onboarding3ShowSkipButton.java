/*
 * Declares a boolean config entry under key "ob3_show_button_skip", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class Onboarding3ShowSkipButton extends BooleanConfig {
   public static final Onboarding3ShowSkipButton INSTANCE = new Onboarding3ShowSkipButton("ob3_show_button_skip", true);

   public Onboarding3ShowSkipButton(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

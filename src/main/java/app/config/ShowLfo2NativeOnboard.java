/*
 * Declares a boolean config entry under key "show_lfo2_native_onboard", defaulting to true, shared
 * through the static INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class ShowLfo2NativeOnboard extends BooleanConfig {
   public static final ShowLfo2NativeOnboard INSTANCE = new ShowLfo2NativeOnboard("show_lfo2_native_onboard", true);

   public ShowLfo2NativeOnboard(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

/*
 * Declares a boolean config entry under key "enable_btn_lfo", defaulting to true, shared through
 * INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class EnableButtonLfo extends BooleanConfig {
   public static final EnableButtonLfo INSTANCE = new EnableButtonLfo("enable_btn_lfo", true);

   public EnableButtonLfo(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

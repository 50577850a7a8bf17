/*
 * Declares a boolean config entry under key "pass_lfo_criteria", defaulting to false, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class PassLfoCriteria extends BooleanConfig {
   public static final PassLfoCriteria INSTANCE = new PassLfoCriteria("pass_lfo_criteria", false);

   public PassLfoCriteria(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

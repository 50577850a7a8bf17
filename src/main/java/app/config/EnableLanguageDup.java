/*
 * Declares a boolean config entry under key "enable_language_dup", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class EnableLanguageDup extends BooleanConfig {
   public static final EnableLanguageDup INSTANCE = new EnableLanguageDup("enable_language_dup", true);

   public EnableLanguageDup(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

/*
 * Declares a string config entry under key "list_language"; no default is passed.
 */
package app.config;

import app.timing.StringConfig;

public final class LanguageListKey extends StringConfig {
   public static final LanguageListKey INSTANCE = new LanguageListKey("list_language");

   public LanguageListKey(String key) {
      super(key);
   }
}

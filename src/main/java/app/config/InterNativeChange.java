/*
 * Declares a boolean config entry under key "inter_native_change", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class InterNativeChange extends BooleanConfig {
   public static final InterNativeChange INSTANCE = new InterNativeChange("inter_native_change", true);

   public InterNativeChange(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

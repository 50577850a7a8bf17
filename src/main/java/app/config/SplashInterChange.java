/*
 * Declares a boolean config entry under key "splash_inter_change", defaulting to true, shared
 * through INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class SplashInterChange extends BooleanConfig {
   public static final SplashInterChange INSTANCE = new SplashInterChange("splash_inter_change", true);

   public SplashInterChange(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

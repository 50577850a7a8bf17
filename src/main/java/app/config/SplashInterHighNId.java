/*
 * Declares a string config entry under key "splash_inter_high_n_id"; no default value is passed.
 */
package app.config;

import app.timing.StringConfig;

public final class SplashInterHighNId extends StringConfig {
   public static final SplashInterHighNId INSTANCE = new SplashInterHighNId("splash_inter_high_n_id");

   public SplashInterHighNId(String key) {
      super(key);
   }
}

/*
 * Declares a string config entry under key "splash_inter_n_id"; no default is passed.
 */
package app.config;

import app.timing.StringConfig;

public final class SplashInterNId extends StringConfig {
   public static final SplashInterNId INSTANCE = new SplashInterNId("splash_inter_n_id");

   public SplashInterNId(String key) {
      super(key);
   }
}

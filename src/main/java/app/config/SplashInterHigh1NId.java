/*
 * Declares a string config entry under key "splash_inter_high1_n_id"; no default value is passed.
 */
package app.config;

import app.timing.StringConfig;

public final class SplashInterHigh1NId extends StringConfig {
   public static final SplashInterHigh1NId INSTANCE = new SplashInterHigh1NId("splash_inter_high1_n_id");

   public SplashInterHigh1NId(String key) {
      super(key);
   }
}

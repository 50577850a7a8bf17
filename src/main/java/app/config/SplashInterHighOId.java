/*
 * Declares a string config entry under key "splash_inter_high_o_id"; no default value is passed.
 */
package app.config;

import app.timing.StringConfig;

public final class SplashInterHighOId extends StringConfig {
   public static final SplashInterHighOId INSTANCE = new SplashInterHighOId("splash_inter_high_o_id");

   public SplashInterHighOId(String key) {
      super(key);
   }
}

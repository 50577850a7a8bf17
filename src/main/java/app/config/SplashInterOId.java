/*
 * Declares a string config entry under key "splash_inter_o_id"; no default is passed.
 */
package app.config;

import app.timing.StringConfig;

public final class SplashInterOId extends StringConfig {
   public static final SplashInterOId INSTANCE = new SplashInterOId("splash_inter_o_id");

   public SplashInterOId(String key) {
      super(key);
   }
}

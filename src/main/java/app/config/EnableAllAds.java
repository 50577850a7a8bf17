/*
 * Declares a boolean config entry under key "enable_all_ads", defaulting to true, shared through
 * INSTANCE.
 */
package app.config;

import app.timing.BooleanConfig;

public final class EnableAllAds extends BooleanConfig {
   public static final EnableAllAds INSTANCE = new EnableAllAds("enable_all_ads", true);

   public EnableAllAds(String key, boolean defaultValue) {
      super(key, defaultValue);
   }
}

/*
 * Declares a layout config entry under key "layout_onb4_screen", defaulting to
 * LayoutType.LAYOUT_1, shared through the static INSTANCE.
 */
package app.config;

import app.layout.DefaultValueProvider;
import app.timing.LayoutConfig;
import app.timing.LayoutType;

public final class OnboardingScreen4Layout extends LayoutConfig {
   public static final OnboardingScreen4Layout INSTANCE = new OnboardingScreen4Layout("layout_onb4_screen", LayoutType.LAYOUT_1);

   public OnboardingScreen4Layout(String key, DefaultValueProvider defaultLayout) {
      super(key, defaultLayout);
   }
}

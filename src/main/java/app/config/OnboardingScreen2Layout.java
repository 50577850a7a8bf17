/*
 * Declares a layout config entry under key "layout_onb2_screen", defaulting to
 * LayoutType.LAYOUT_1, shared through the static INSTANCE.
 */
package app.config;

import app.layout.DefaultValueProvider;
import app.timing.LayoutConfig;
import app.timing.LayoutType;

public final class OnboardingScreen2Layout extends LayoutConfig {
   public static final OnboardingScreen2Layout INSTANCE = new OnboardingScreen2Layout("layout_onb2_screen", LayoutType.LAYOUT_1);

   public OnboardingScreen2Layout(String key, DefaultValueProvider defaultLayout) {
      super(key, defaultLayout);
   }
}

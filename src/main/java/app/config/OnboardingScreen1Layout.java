/*
 * Declares a layout config entry under key "layout_onb1_screen", defaulting to
 * LayoutType.LAYOUT_1, shared through the static INSTANCE.
 */
package app.config;

import app.layout.DefaultValueProvider;
import app.timing.LayoutConfig;
import app.timing.LayoutType;

public final class OnboardingScreen1Layout extends LayoutConfig {
   public static final OnboardingScreen1Layout INSTANCE = new OnboardingScreen1Layout("layout_onb1_screen", LayoutType.LAYOUT_1);

   public OnboardingScreen1Layout(String key, DefaultValueProvider defaultLayout) {
      super(key, defaultLayout);
   }
}

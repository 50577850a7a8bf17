/*
 * Declares a layout config entry under key "layout_button_lfo", defaulting to AdLayout.LAYOUT_1,
 * shared through the static INSTANCE field.
 */
package app.config;

import app.layout.DefaultValueProvider;
import app.timing.AdLayout;
import app.timing.LayoutConfig;

public final class ButtonLfoLayout extends LayoutConfig {
   public static final ButtonLfoLayout INSTANCE = new ButtonLfoLayout("layout_button_lfo", AdLayout.LAYOUT_1);

   public ButtonLfoLayout(String key, DefaultValueProvider defaultLayout) {
      super(key, defaultLayout);
   }
}

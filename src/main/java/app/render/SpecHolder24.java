/*
 * Holds one static LocalValue built from a SwitchedProvider with argument 24.
 */
package app.render;

import app.uiconfig.model.SwitchedProvider;
import runtime.LocalValue;

public abstract class SpecHolder24 {
    public static final LocalValue CONFIG = new LocalValue(new SwitchedProvider(24));
}

/*
 * Holds one static LocalValue built from a SwitchedProvider with argument 23.
 */
package app.render;

import app.uiconfig.model.SwitchedProvider;
import runtime.LocalValue;

public abstract class SpecHolder23 {
    public static final LocalValue CONFIG = new LocalValue(new SwitchedProvider(23));
}

/*
 * Immutable record pairing a Drawable with a tint flag, an int size key and a label, each set once
 * in the constructor.
 */
package app.drawables;

import android.graphics.drawable.Drawable;

public final class DrawableEntry {
    public final Drawable drawable;
    public final boolean isTinted;
    public final int sizeKey;
    public final String label;

    public DrawableEntry(Drawable drawable, boolean isTinted, int sizeKey, String label) {
        this.drawable = drawable;
        this.isTinted = isTinted;
        this.sizeKey = sizeKey;
        this.label = label;
    }
}

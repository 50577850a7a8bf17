/*
 * Mutable bundle of layout objects, each field null until assigned.
 */
package app.layout;

import app.model2.RankedEntry;

public final class LayoutSpec {
    public Rect2 padding;
    public Insets margins;
    public Margins insets;
    public RankedEntry options;
}

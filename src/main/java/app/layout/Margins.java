/*
 * Mutable holder for four edge values plus a spacing value, all zero by default.
 */
package app.layout;

public final class Margins {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int spacing;
}

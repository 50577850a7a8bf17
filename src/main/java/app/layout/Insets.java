/*
 * Mutable holder for four int edge values, all starting at zero.
 */
package app.layout;

public final class Insets {
    public int left;
    public int top;
    public int right;
    public int bottom;
}

/*
 * Plain mutable holder for four edges plus width and height, with no derived values.
 */
package app.layout;

public final class Rect2 {
    public int top;
    public int bottom;
    public int left;
    public int right;
    public int width;
    public int height;
}

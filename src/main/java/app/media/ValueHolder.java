/*
 * Mutable box that holds a single Object reference in a public field.
 */
package app.media;

public final class ValueHolder {
    public Object value;
}

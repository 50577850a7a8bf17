/*
 * Class with no state, exposed through the single shared instance field.
 */
package app.drawing;

public final class Singleton {

    public static final Singleton instance = new Singleton();
}

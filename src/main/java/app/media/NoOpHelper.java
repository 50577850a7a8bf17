/*
 * Stateless singleton whose only method, perform, does nothing.
 */
package app.media;

public final class NoOpHelper {
    public static final NoOpHelper INSTANCE = new NoOpHelper();

    public final void perform() {}
}

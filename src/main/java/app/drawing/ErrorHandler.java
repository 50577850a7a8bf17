/*
 * Coroutine context element that implements VideoCacheManager's exception hook. It passes its key
 * to the superclass and keeps a kind selector. No kind has a case of its own, so every kind ends
 * up in the empty default branch, and a failure routed here produces no logging, rethrow or other
 * effect.
 */
package app.drawing;

import kotlin.coroutines.CoroutineContext;

import async.VideoCacheManager;

public final class ErrorHandler extends kotlin.coroutines.a implements VideoCacheManager {
    /**
     * Read only by the switch in handleException, where every value ends up in the same empty
     * default branch.
     */
    public final int kind;

    public ErrorHandler(kotlin.coroutines.g_2 key, int kind) {
        super(key);
        this.kind = kind;
    }

    private final void reportError(CoroutineContext coroutineContext, Throwable error) {
    }

    private final void reportFailure(CoroutineContext coroutineContext, Throwable error) {
    }

    private final void recordError(CoroutineContext coroutineContext, Throwable error) {
    }

    private final void reportWarning(CoroutineContext coroutineContext, Throwable error) {
    }

    private final void logError(CoroutineContext coroutineContext, Throwable error) {
    }

    // Exceptions are deliberately ignored.
    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable error) {
        switch (this.kind) {
            default:
        }
    }
}

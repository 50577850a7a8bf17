/*
 * Holds the suspended frame of ActivityHandler.handle: on resume it stores the delivered value,
 * flags the frame and calls handle again with itself as the continuation.
 */
package app.activity;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityFlowCoroutine extends ContinuationImpl {
    public ActivityHandler handlerRef;
    public Activity activity;
    public final ActivityHandler handler;
    public int resultState;
    public Object resultValue;

    public ActivityFlowCoroutine(ActivityHandler activityHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = activityHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Or-ing sets only the sign bit and keeps the low bits, so a stored 1 becomes 0x80000001.
        this.resultState |= Integer.MIN_VALUE;
        return this.handler.handle(null, this);
    }
}

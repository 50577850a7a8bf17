/*
 * Resume step for ApiHandler.pushImageToServer. It stores the resumed result, sets the top bit of
 * state, and calls back in with three null arguments and itself.
 */
package app.imageupload;

import api.ApiHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushImageContinuation extends ContinuationImpl {

    public final ApiHandler api;
    public int state;
    public Object result;

    public PushImageContinuation(ApiHandler api, Continuation completion) {
        super(completion);
        this.api = api;

    }

    @Override
    public final Object invokeSuspend(Object obj) {

        result = obj;
        state |= Integer.MIN_VALUE;
        return api.pushImageToServer(null, null, null, this);


    }
}

/*
 * Resume step for ApiHandler.callApiWithImage. It stores the resumed result, sets the top bit of
 * state, and calls back in with four null arguments and itself.
 */
package app.imageupload;

import api.ApiHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiCallContinuation extends ContinuationImpl {

    public final ApiHandler api;
    public int state;
    public Object result;

    public ApiCallContinuation(ApiHandler api, Continuation completion) {
        super(completion);
        this.api = api;

    }

    @Override
    public final Object invokeSuspend(Object obj) {

        result = obj;
        state |= Integer.MIN_VALUE;
        return api.callApiWithImage(null, null, null, null, this);


    }
}

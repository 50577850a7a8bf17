/*
 * Continuation for BeautifyEditViewModel.applyStyleParam: on resume it re-enters that method and,
 * unless the call suspends again, wraps the returned value in a kotlin Result.
 */
package app.beautify3;

import kotlin.Result;

public final class FetchContinuation
extends Vk.c_2 {
    public Object result;
    public int label;
    public final BeautifyEditViewModel viewModel;

    public FetchContinuation(BeautifyEditViewModel beautifyEditViewModel, Vk.c_2 continuation) {
        this.viewModel = beautifyEditViewModel;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        Object object2 = BeautifyEditViewModel.applyStyleParam(this.viewModel, null, this);
        // The suspended marker is passed back unwrapped, so the caller can tell the call is still
        // pending.
        if (object2 == Uk.a.COROUTINE_SUSPENDED) {
            return object2;
        }
        return new Result<>(object2);
    }
}

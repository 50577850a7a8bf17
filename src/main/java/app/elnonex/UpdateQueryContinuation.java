/*
 * Coroutine lambda that writes a string into the view model's BeautyState through its state flow.
 * create stores its first argument in query on a new instance bound to the same view model.
 * invokeSuspend reads query and retries compareAndSet until a copy of the latest state holding
 * that string is installed.
 */
package app.elnonex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class UpdateQueryContinuation extends SuspendLambda implements Function2 {
    public Object query;
    public final ElnoNexViewModel viewModel;

    public UpdateQueryContinuation(ElnoNexViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object ignored, Continuation completion) {
        UpdateQueryContinuation continuation = new UpdateQueryContinuation(viewModel, completion);
        continuation.query = ignored;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UpdateQueryContinuation created = (UpdateQueryContinuation) create((String) p1, (Continuation) p2);
        // Returns invokeSuspend's own result, which is Unit once the swap succeeds.
        return created.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // A null argument passes the cast and is handed to copy unchanged.
        String value = (String) this.query;
        MutableStateFlow stateFlow = viewModel.stateFlow;
        // retry until the updated state is swapped in
        while (true) {
            Object o1 = stateFlow.getValue();
            // The string is the fourth value argument after the previous state. If another writer
            // changed the state after getValue, the swap fails and the loop rebuilds the copy from
            // the newer value.
            if (stateFlow.compareAndSet(o1, BeautyState.copy((BeautyState) o1, null, null, null, value, null, null, null, null, null, 4087))) break;
        }

        return Unit.INSTANCE;
    }
}

/*
 * Publishes two bitmaps into the view model's UI state, using a coroutine body that never
 * suspends. invoke makes a new instance through create, which carries over the view model and both
 * bitmaps, and runs invokeSuspend at once. The update reads the current state and builds a copy
 * that carries firstBitmap and secondBitmap. It retries compareAndSet until no other writer has
 * changed the store in between.
 */
package app.beauty3;

import android.graphics.Bitmap;

import async.SuspendContinuation;
import async.lambda.SuspendBlock;
import async.state.SuspendState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tasks.TaskScope;

import flow.StateStore;

public final class SetBitmapsCoroutine extends SuspendBlock implements Function2 {
    public final BeautyFullViewModel viewModel;
    public final Bitmap firstBitmap;
    public final Bitmap secondBitmap;

    public SetBitmapsCoroutine(BeautyFullViewModel beautyFullViewModel, Bitmap firstBitmap, Bitmap secondBitmap, SuspendContinuation continuation) {
        super(2, continuation);
        this.viewModel = beautyFullViewModel;
        this.firstBitmap = firstBitmap;
        this.secondBitmap = secondBitmap;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        SetBitmapsCoroutine setBitmapsCoroutine;
        // The create value is ignored; the bitmaps always come from this instance.
        setBitmapsCoroutine = new SetBitmapsCoroutine(viewModel, firstBitmap, secondBitmap, continuation);
        return setBitmapsCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Object invokeSuspend;
        invokeSuspend = ((SetBitmapsCoroutine) create((TaskScope) scope, (SuspendContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value;
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the state is touched.
        ResultKt.throwOnFailure(result);
        StateStore mutableStateFlow = viewModel.uiStateFlow;
        // Each retry re-reads the state, so a change made by another writer between the read and
        // the write is kept, and the bitmaps are applied on top of it.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, BeautyFeatureUiState.copy((BeautyFeatureUiState) value, 0, 0, 0, false, null, null, null, firstBitmap, secondBitmap, 2047)));
        return Unit.INSTANCE;
    }
}

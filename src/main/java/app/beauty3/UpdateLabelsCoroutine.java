/*
 * Reacts to a pair of pairs by starting a background bitmap load and writing two labels into the
 * view model's UI state. create stores the incoming value in input, and invokeSuspend later casts
 * it back to Pair and splits it into firstPair and secondPair. The load is launched in the view
 * model's scope on the background scheduler and is not awaited. The state update that follows
 * therefore runs straight away, before any loading result. The body never suspends.
 */
package app.beauty3;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import async.SuspendContinuation;
import async.lambda.SuspendBlock;
import async.state.SuspendState;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tasks.TaskBuilders;
import tasks.TaskDispatchers;
import tasks.scheduling.BackgroundTaskScheduler;
import tasks.scheduling.DefaultTaskScheduler;

import flow.StateStore;

public final class UpdateLabelsCoroutine extends SuspendBlock implements Function2 {
    public final BeautyFullViewModel viewModel;
    /**
     * Set only by create; invokeSuspend reads it as a Pair whose two components are themselves
     * Pairs.
     */
    public Object input;

    public UpdateLabelsCoroutine(BeautyFullViewModel beautyFullViewModel, SuspendContinuation continuation) {
        super(2, continuation);
        this.viewModel = beautyFullViewModel;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        UpdateLabelsCoroutine updateLabelsCoroutine = new UpdateLabelsCoroutine(viewModel, continuation);
        updateLabelsCoroutine.input = value;
        return updateLabelsCoroutine;
    }

    @Override
    public final Object invoke(Object pairs, Object continuation) {
        Object invokeSuspend;
        invokeSuspend = ((UpdateLabelsCoroutine) create((Pair) pairs, (SuspendContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value;
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // An input that was never set through create is null here, and the component1 call below
        // would then throw.
        Pair pairs = (Pair) this.input;
        Pair firstPair = (Pair) pairs.component1();
        Pair secondPair = (Pair) pairs.component2();
        Context context = viewModel.applicationContext;
        DefaultTaskScheduler defaultScheduler = TaskDispatchers.defaultScheduler;
        // BitmapLoader receives both pairs, the view model and the application context; launching
        // it in the view model's scope ties its lifetime to the view model.
        TaskBuilders.launch(ViewModelKt.getViewModelScope(viewModel), BackgroundTaskScheduler.INSTANCE, null, new BitmapLoader(secondPair, viewModel, context, firstPair, null), 2);
        StateStore mutableStateFlow = viewModel.uiStateFlow;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, BeautyFeatureUiState.copy((BeautyFeatureUiState) value, 0, 0, 0, false, null, (String) secondPair.getFirst(), (String) firstPair.getFirst(), null, null, 6655)));
        return Unit.INSTANCE;
    }
}

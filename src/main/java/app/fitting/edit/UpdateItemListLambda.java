/*
 * Writes each List it receives into the view model's uiState. The new state is built by
 * BeautyState.copyWith, with a copy of the list first, null in the other object slots and 1022 as
 * the last argument. create keeps its first argument in items, and invoke casts it to List.
 */
package app.fitting.edit;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class UpdateItemListLambda extends Vk.i_2 implements Function2 {
    public Object items;
    public final FittingViewModel viewModel;

    public UpdateItemListLambda(FittingViewModel fittingViewModel, Tk.b continuation) {
        super(2, continuation);
        this.viewModel = fittingViewModel;
    }

    @Override
    public final Tk.b create(Object obj, Tk.b continuation) {
        UpdateItemListLambda updateItemListLambda = new UpdateItemListLambda(this.viewModel, continuation);
        updateItemListLambda.items = obj;
        return updateItemListLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateItemListLambda) create((List) obj, (Tk.b) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Uk.a coroutineSingletons = Uk.a.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null items value reaches toList as null.
        List list = (List) this.items;
        sl.t0_2 mutableStateFlow = this.viewModel.uiState;
        // Retry until the state update is applied atomically
        while (true) {
            Object value = mutableStateFlow.getValue();
            // toList builds a separate list, so later changes to the caller's list do not show in
            // the state. The loop exits only when j returns true for the value it just read;
            // otherwise it reads again and rebuilds the copy.
            if (mutableStateFlow.j(value, BeautyState.copyWith((BeautyState) value, CollectionsKt.toList((Iterable) list), null, null, null, null, null, null, 1022))) {
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Writes each String it receives into the view model's uiState as the fourth argument of
 * BeautyState.copyWith, with 1015 as the last argument and null in the other slots. create keeps
 * its first argument in value, and invoke casts it to String and runs the copy at once.
 */
package app.fitting.edit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateSelectedKeyLambda extends Vk.i_2 implements Function2 {
    public Object value;
    public final FittingViewModel viewModel;

    public UpdateSelectedKeyLambda(FittingViewModel fittingViewModel, Tk.b continuation) {
        super(2, continuation);
        this.viewModel = fittingViewModel;
    }

    @Override
    public final Tk.b create(Object obj, Tk.b continuation) {
        UpdateSelectedKeyLambda updateSelectedKeyLambda = new UpdateSelectedKeyLambda(this.viewModel, continuation);
        updateSelectedKeyLambda.value = obj;
        return updateSelectedKeyLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateSelectedKeyLambda) create((String) obj, (Tk.b) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Uk.a coroutineSingletons = Uk.a.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.value;
        // Only the string in the fourth slot differs from the current state, so every pass of the
        // loop builds the same change from a fresh read.
        sl.t0_2 mutableStateFlow = this.viewModel.uiState;
        // Retry until the state update is applied atomically
        while (true) {
            Object value = mutableStateFlow.getValue();
            // Returns only after j returns true for the value read just above; a false result
            // sends the loop back to read again.
            if (mutableStateFlow.j(value, BeautyState.copyWith((BeautyState) value, null, null, null, str, null, null, null, 1015))) {
                return Unit.INSTANCE;
            }
        }
    }
}

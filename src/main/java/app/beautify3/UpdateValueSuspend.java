/*
 * Suspending block that writes style into the view model's resultFlow. invoke creates a fresh copy
 * bound to the same view model and style and then runs invokeSuspend, which finishes without
 * suspending.
 */
package app.beautify3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import pl.C_2;

import sl.t0_2;

public final class UpdateValueSuspend
extends Vk.i_2
implements Function2 {
    public final String style;
    public final BeautifyEditViewModel viewModel;

    public UpdateValueSuspend(BeautifyEditViewModel beautifyEditViewModel, String string, Tk.b continuation) {
        super(2, continuation);
        this.viewModel = beautifyEditViewModel;
        this.style = string;
    }

    @Override
    public final Tk.b create(Object object, Tk.b continuation) {
        // The scope argument is ignored; only the view model and the style are carried over.
        return new UpdateValueSuspend(this.viewModel, this.style, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateValueSuspend)this.create((C_2) coroutineScope, (Tk.b) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Uk.a coroutineSingletons = Uk.a.COROUTINE_SUSPENDED;
        ResultKt.a(object);
        t0_2 mutableStateFlow = this.viewModel.resultFlow;
        Object current;
        // Loops until j(current, style) returns true, re-reading the current value on every pass;
        // the value read is never used to build the new one.
        do {
            current = mutableStateFlow.getValue();
            String string = (String)current;
        } while (!mutableStateFlow.j(current, this.style));
        return Unit.a;
    }
}

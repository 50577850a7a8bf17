/*
 * Takes each String it receives and calls the view model's loadImage with the activity, that
 * string and an EditFittingsCallback built with 1. create copies the activity into a new instance
 * and keeps its first argument in key. invoke casts that argument to String, so a non-String value
 * throws ClassCastException.
 */
package app.fitting.edit;

import com.elrino.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowResultLambda extends Vk.i_2 implements Function2 {
    public Object key;
    public final VslEditFittingsActivity activity;

    public ShowResultLambda(VslEditFittingsActivity vslEditFittingsActivity, Tk.b continuation) {
        super(2, continuation);
        this.activity = vslEditFittingsActivity;
    }

    @Override
    public final Tk.b create(Object obj, Tk.b continuation) {
        ShowResultLambda showResultLambda = new ShowResultLambda(this.activity, continuation);
        showResultLambda.key = obj;
        return showResultLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowResultLambda) create((String) obj, (Tk.b) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Uk.a coroutineSingletons = Uk.a.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any image load is requested.
        ResultKt.throwOnFailure(obj);
        String str = (String) this.key;
        int i = VslEditFittingsActivity.DEFAULT_VALUE;
        VslEditFittingsActivity vslEditFittingsActivity = this.activity;
        // Passing 1 here, where ShowResultAltLambda passes 2, is the only difference between the
        // two lambdas.
        vslEditFittingsActivity.getViewModel().loadImage(vslEditFittingsActivity, str, new EditFittingsCallback(vslEditFittingsActivity, 1));
        return Unit.INSTANCE;
    }
}

/*
 * For each String it receives, asks the activity's view model to loadImage, using the activity as
 * context and an EditFittingsCallback built with 2 as the receiver. create stores its first
 * argument in key on a fresh instance for the same activity. invoke casts that argument to String
 * and runs the copy at once.
 */
package app.fitting.edit;

import com.elrino.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowResultAltLambda extends Vk.i_2 implements Function2 {
    public Object key;
    public final VslEditFittingsActivity activity;

    public ShowResultAltLambda(VslEditFittingsActivity vslEditFittingsActivity, Tk.b continuation) {
        super(2, continuation);
        this.activity = vslEditFittingsActivity;
    }

    @Override
    public final Tk.b create(Object obj, Tk.b continuation) {
        ShowResultAltLambda showResultAltLambda = new ShowResultAltLambda(this.activity, continuation);
        showResultAltLambda.key = obj;
        return showResultAltLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowResultAltLambda) create((String) obj, (Tk.b) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Uk.a coroutineSingletons = Uk.a.COROUTINE_SUSPENDED;
        // A failure passed in is rethrown here, so loadImage is never called for it.
        ResultKt.throwOnFailure(obj);
        String str = (String) this.key;
        int i = VslEditFittingsActivity.DEFAULT_VALUE;
        VslEditFittingsActivity vslEditFittingsActivity = this.activity;
        // The 2 given to EditFittingsCallback is the only difference from ShowResultLambda, which
        // passes 1.
        vslEditFittingsActivity.getViewModel().loadImage(vslEditFittingsActivity, str, new EditFittingsCallback(vslEditFittingsActivity, 2));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine lambda that passes a string to the view model's loadImage and sends the loaded bitmap
 * to a BitmapResultCallback in mode 0. create copies the activity into a new instance and keeps
 * the argument in text. invoke runs invokeSuspend synchronously on that instance and always
 * returns Unit.
 */
package app.elnonex;

import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyStyleContinuation extends SuspendLambda implements Function2 {
    public Object text;
    public final VslElnoNexActivity activity;

    public ApplyStyleContinuation(VslElnoNexActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        ApplyStyleContinuation continuationFlow = new ApplyStyleContinuation(activity, continuation);
        continuationFlow.text = input;
        return continuationFlow;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ApplyStyleContinuation created = (ApplyStyleContinuation) create((String) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure, so a failed resume never starts a
        // load.
        ResultKt.throwOnFailure(result);

        String text = (String) this.text;
        int defaultIndex = VslElnoNexActivity.DEFAULT_INDEX;
        ElnoNexViewModel viewModel = activity.getViewModel();
        // Mode 0 stores the bitmap as the sixth value argument of BeautyState.copy;
        // ApplyStyleAltContinuation uses mode 1 and the seventh.
        viewModel.loadImage(activity, text, new BitmapResultCallback(activity, 0));

        return Unit.INSTANCE;
    }
}

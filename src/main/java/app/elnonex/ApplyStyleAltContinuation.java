/*
 * Coroutine lambda that takes a string and asks the activity's view model to load an image from
 * it. The result goes to a BitmapResultCallback in mode 1. create builds a fresh instance for the
 * same activity and stores the string in text. invoke casts its arguments, runs invokeSuspend once
 * and returns Unit without waiting on anything.
 */
package app.elnonex;

import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyStyleAltContinuation extends SuspendLambda implements Function2 {
    public Object text;
    public final VslElnoNexActivity activity;

    public ApplyStyleAltContinuation(VslElnoNexActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        ApplyStyleAltContinuation continuationFlow = new ApplyStyleAltContinuation(activity, continuation);
        continuationFlow.text = p1;
        return continuationFlow;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ApplyStyleAltContinuation created = (ApplyStyleAltContinuation) create((String) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows before any work if the resumption value carries a failure.
        ResultKt.throwOnFailure(result);

        String text = (String) this.text;
        int defaultIndex = VslElnoNexActivity.DEFAULT_INDEX;
        ElnoNexViewModel viewModel = activity.getViewModel();
        // Mode 1 makes the callback put the bitmap in the seventh argument of BeautyState.copy;
        // ApplyStyleContinuation's mode 0 uses the sixth.
        viewModel.loadImage(activity, text, new BitmapResultCallback(activity, 1));
        return Unit.INSTANCE;
    }
}

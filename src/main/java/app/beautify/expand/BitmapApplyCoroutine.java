/*
 * Coroutine body that, when started, passes the captured bitmap to k on the view model's
 * liveEvents and finishes at once without suspending.
 */
package app.beautify.expand;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import pl.C_2;

public final class BitmapApplyCoroutine extends SuspendLambda implements Function2 {

    public final ExpandViewModel viewModel;
    public final Bitmap bitmap;

    public BitmapApplyCoroutine(ExpandViewModel viewModel, Bitmap bitmap, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // A new instance per start carries the same view model and bitmap; the scope argument is
        // dropped.
        return new BitmapApplyCoroutine(viewModel, bitmap, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapApplyCoroutine) create((C_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value handed in is a failure result; a normal start passes Unit.
        ResultKt.throwOnFailure(obj);
        viewModel.liveEvents.k(bitmap);
        return Unit.INSTANCE;
    }
}

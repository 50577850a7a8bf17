/*
 * Coroutine lambda that takes a Bitmap and shows it in the activity's preview image view. create
 * stores the bitmap in a new instance tied to the same activity. invoke casts its arguments, runs
 * invokeSuspend once and returns Unit. Nothing suspends, so the view is updated on the calling
 * thread; callers must be on Android's main thread.
 */
package app.elnonex;

import android.graphics.Bitmap;

import com.elrino.beauty_full.databinding.VslElnoNexActivityEditBinding;
import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowPreviewBitmapContinuation extends SuspendLambda implements Function2 {

    public Object bitmap;
    public final VslElnoNexActivity activity;

    public ShowPreviewBitmapContinuation(VslElnoNexActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        ShowPreviewBitmapContinuation continuationFlow = new ShowPreviewBitmapContinuation(activity, continuation);
        continuationFlow.bitmap = input;
        return continuationFlow;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ShowPreviewBitmapContinuation created = (ShowPreviewBitmapContinuation) create((Bitmap) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        // invokeSuspend's return value is ignored and Unit is returned directly.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the view is touched.
        ResultKt.throwOnFailure(result);

        // A null bitmap passes this cast and is handed to setBitmapResult as null.
        Bitmap bitmapValue = (Bitmap) this.bitmap;
        int defaultIndex = VslElnoNexActivity.DEFAULT_INDEX;
        ((VslElnoNexActivityEditBinding) activity.getBinding()).imgPreview.setBitmapResult(bitmapValue);

        return Unit.INSTANCE;
    }
}

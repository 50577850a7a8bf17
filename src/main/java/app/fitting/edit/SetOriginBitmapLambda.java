/*
 * Shows each Bitmap it receives as the origin image in the edit screen's preview view. create
 * makes a new instance bound to the same activity and stores its first argument in bitmap. invoke
 * casts that argument to Bitmap before building the copy, so a non-Bitmap value throws
 * ClassCastException before anything runs.
 */
package app.fitting.edit;

import android.graphics.Bitmap;

import com.elrino.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity;
import com.elrino.beauty_full.databinding.VslFittingActivityEditBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetOriginBitmapLambda extends Vk.i_2 implements Function2 {
    public Object bitmap;
    public final VslEditFittingsActivity activity;

    public SetOriginBitmapLambda(VslEditFittingsActivity vslEditFittingsActivity, Tk.b continuation) {
        super(2, continuation);
        this.activity = vslEditFittingsActivity;
    }

    @Override
    public final Tk.b create(Object obj, Tk.b continuation) {
        SetOriginBitmapLambda setOriginBitmapLambda = new SetOriginBitmapLambda(this.activity, continuation);
        // The value is kept untyped here and only cast back to Bitmap inside invokeSuspend.
        setOriginBitmapLambda.bitmap = obj;
        return setOriginBitmapLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetOriginBitmapLambda) create((Bitmap) obj, (Tk.b) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Uk.a coroutineSingletons = Uk.a.COROUTINE_SUSPENDED;
        // A failure value passed in is rethrown here, so the view is never touched on a failed
        // resumption.
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = (Bitmap) this.bitmap;
        int i = VslEditFittingsActivity.DEFAULT_VALUE;
        ((VslFittingActivityEditBinding) this.activity.getBinding()).imgPreview.setBitmapOrigin(bitmap);
        return Unit.INSTANCE;
    }
}

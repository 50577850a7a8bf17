/*
 * Suspending lambda that takes a Bitmap and sets it as the origin bitmap on the activity's preview
 * view. create makes a fresh instance that holds the argument, invoke builds one and runs
 * invokeSuspend at once, and invokeSuspend does its work and returns Unit, never returning the
 * suspended marker.
 */
package app.beautify3;

import android.graphics.Bitmap;

import com.elrino.beauty_full.databinding.BeautifyActivityBeautyEditBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BitmapOriginSuspend
extends Vk.i_2
implements Function2 {
    public Object bitmap;
    public final BeautifyEditActivity activity;

    public BitmapOriginSuspend(BeautifyEditActivity beautifyEditActivity, Tk.b continuation) {
        super(2, continuation);
        this.activity = beautifyEditActivity;
    }

    @Override
    public final Tk.b create(Object object, Tk.b continuation) {
        BitmapOriginSuspend bitmapOriginSuspend = new BitmapOriginSuspend(this.activity, continuation);
        // The argument is kept on the new instance because invokeSuspend reads the bitmap from
        // this field, not from its parameter.
        bitmapOriginSuspend.bitmap = object;
        return bitmapOriginSuspend;
    }

    @Override
    public final Object invoke(Object bitmap, Object continuation) {
        return ((BitmapOriginSuspend)this.create((Bitmap) bitmap, (Tk.b) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Uk.a coroutineSingletons = Uk.a.COROUTINE_SUSPENDED;
        ResultKt.a(object);
        ((BeautifyActivityBeautyEditBinding)this.activity.getBinding()).imgPreview.setBitmapOrigin((Bitmap)this.bitmap);
        return Unit.a;
    }
}

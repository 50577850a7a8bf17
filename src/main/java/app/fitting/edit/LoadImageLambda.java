/*
 * Loads the image at url as a bitmap through Glide and hands it to callback, wrapped in a
 * BitmapTargetCallback built with 2. create ignores its first argument and copies context, url and
 * callback into a new instance bound to the given continuation. invoke builds that copy and runs
 * it at once.
 */
package app.fitting.edit;

import android.content.Context;

import app.elnonex.BitmapTargetCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoadImageLambda extends Vk.i_2 implements Function2 {
    public final Context context;
    public final Function1 callback;
    public final String url;

    public LoadImageLambda(Context context, String str, Function1 function1, Tk.b continuation) {
        super(2, continuation);
        this.context = context;
        this.url = str;
        this.callback = function1;
    }

    @Override
    public final Tk.b create(Object obj, Tk.b continuation) {
        String str = this.url;
        Function1 function1 = this.callback;
        return new LoadImageLambda(this.context, str, function1, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadImageLambda) create((pl.C_2) obj, (Tk.b) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Uk.a coroutineSingletons = Uk.a.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the value passed in holds a failure, so a failed resumption
        // never starts a load.
        ResultKt.throwOnFailure(obj);
        com.bumptech.glide.k_2 requestBuilder = com.bumptech.glide.b.d(this.context).j().H(this.url);
        // invokeSuspend returns Unit straight after this call, without waiting on anything G
        // produces.
        requestBuilder.G(new BitmapTargetCallback(this.callback, 2), null, requestBuilder, Oe.f.a);
        return Unit.INSTANCE;
    }
}

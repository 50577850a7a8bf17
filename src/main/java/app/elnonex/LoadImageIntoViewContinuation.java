/*
 * Coroutine lambda that starts a Glide bitmap load for a URL and hands the decoded bitmap to
 * onLoaded through a BitmapTargetCallback. create rebuilds an instance from the stored context,
 * url and callback and ignores its first argument, the scope. invoke runs invokeSuspend on that
 * copy. invokeSuspend only starts the request and returns Unit at once; the target is driven later
 * on Glide's main-thread executor.
 */
package app.elnonex;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.Executors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadImageIntoViewContinuation extends SuspendLambda implements Function2 {

    public final Context context;
    public final String url;
    public final Function1 onLoaded;

    public LoadImageIntoViewContinuation(Context context, String url, Function1 onLoaded, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.url = url;
        this.onLoaded = onLoaded;
    }

    @Override
    public final Continuation create(Object input, Continuation completion) {
        Context context = this.context;
        String url = this.url;
        Function1 onLoaded = this.onLoaded;
        return new LoadImageIntoViewContinuation(context, url, onLoaded, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Returns invokeSuspend's value, which is Unit, instead of discarding it.
        return ((LoadImageIntoViewContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resumption before any Glide request is built.
        ResultKt.throwOnFailure(result);

        // asBitmap makes Glide decode the resource to a Bitmap rather than a Drawable.
        RequestBuilder request = Glide.with(context).asBitmap();
        RequestBuilder loadRequest = request.load(url);
        // the loaded bitmap is handed to onLoaded by the target
        loadRequest.into(new BitmapTargetCallback(onLoaded, 0), null, loadRequest, Executors.MAIN_THREAD_EXECUTOR);

        return Unit.INSTANCE;
    }
}

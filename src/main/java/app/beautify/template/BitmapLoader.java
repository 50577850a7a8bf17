/*
 * Loads an image file as a Bitmap inside a coroutine, using a Glide request built from the file
 * with RequestSettings.FILE_REQUEST. create builds a fresh copy bound to the new continuation, and
 * invoke runs that copy at once. invokeSuspend has no suspension points and waits on the request's
 * get() directly.
 */
package app.beautify.template;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import imageload.RequestSettings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/* BitmapLoader: suspending loader for bitmap. */
public final class BitmapLoader extends SuspendLambda implements Function2 {

    public final String path;
    public final Context context;

    public BitmapLoader(Continuation completion, Context context, String path) {
        super(2, completion);
        this.path = path;
        this.context = context;
    }

    /**
     * The scope argument is ignored. Only path and context are copied into the new instance.
     */
    @Override
    public final Continuation create(Object object, Continuation completion) {


        String path = this.path;
        BitmapLoader loader = new BitmapLoader(completion, context, path);
        return loader;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((BitmapLoader) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {

      Bitmap bitmap = null;


        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;


        // Rethrows if the coroutine was resumed with a failure result, before the file is touched.
        ResultKt.throwOnFailure(object);

        try {
            File file = new File(path);
            // A path with no file returns null before any Glide request is built.
            if (!file.exists()) {
                return null;
            }

            com.bumptech.glide.k_2 requestBuilder = (com.bumptech.glide.k_2) com.bumptech.glide.b.d(context).j().H(file).d(RequestSettings.FILE_REQUEST);


          // get() waits for the request's result. Any exception from building or waiting is
          // printed, and the method falls through to return null.
          bitmap =  (Bitmap) requestBuilder.I(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

        }catch (Exception e){
         e.printStackTrace();
        }

        if (bitmap != null) {
           return bitmap;
        }

        return null;

    }
}

/*
 * Loads a bitmap for an image URL inside a coroutine, blocking until Glide delivers it at the
 * requested size. When a fallback resource id is given, it is attached as Glide's error request,
 * so a failed URL load moves on to that resource. If the whole request still throws, the exception
 * is logged and the resource is decoded directly through ImageLoader.loadBitmap. Without a
 * fallback id, any failure yields null. create copies the four captured values into a new instance
 * and invoke runs that instance's invokeSuspend, so each run works on its own object.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Size;

import app.data.ZalriToRepositoryImpl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GlideBitmapLoader extends SuspendLambda implements Function2 {
   public final Context $context;

   public final Integer $fallbackResId;

   public final String $imageUrl;

   /**
    * Size handed both to Glide's submit and to the local fallback decode in the catch block.
    */
   public final Size $targetSize;

   public GlideBitmapLoader(Context context, String imageUrl, Integer fallbackResId, Size targetSize, Continuation completion) {
      // The arity of 2 matches invoke's two arguments, the scope and the continuation.
      super(2, completion);

      this.$context = context;
      this.$imageUrl = imageUrl;
      this.$fallbackResId = fallbackResId;
      this.$targetSize = targetSize;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      Continuation loader = new GlideBitmapLoader(this.$context, this.$imageUrl, this.$fallbackResId, this.$targetSize, completion);

      return loader;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((GlideBitmapLoader)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Integer fallbackResId = this.$fallbackResId;
      Context context = this.$context;
      Size targetSize = this.$targetSize;

      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, as the Kotlin coroutine protocol
      // requires before the body runs.
      ResultKt.throwOnFailure(result);
      Bitmap bitmap;
      try {
         RequestBuilder request = Glide.with(context).asBitmap().load(this.$imageUrl);

         RequestBuilder errorRequest;

         if (fallbackResId == null) {
            errorRequest = null;
         } else {
            // Builds the fallback on a clone with its error request cleared, so loading the
            // resource id leaves the URL request's own model in place.
            errorRequest = request.clone().error((RequestBuilder)null).J().load(fallbackResId);

         }

         // When errorRequest is null, no fallback is attached. get() blocks the calling thread,
         // and a failure of both loads surfaces as an exception caught below.
         bitmap = (Bitmap)request.error(errorRequest).submit(targetSize.getWidth(), targetSize.getHeight()).get();

      } catch (Exception exception) {
         Object[] logArgs = new Object[1];

         logArgs[0] = exception;

         // The exception is logged before any local decode is tried.
         ZalriToRepositoryImpl.logError(logArgs);

         // Fall back to decoding the local resource when the remote load fails
         if (fallbackResId != null) {
            bitmap = ImageLoader.loadBitmap(context, fallbackResId.intValue(), targetSize);
         } else {
            bitmap = null;
         }
      }
      return bitmap;
   }
}

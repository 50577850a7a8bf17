/*
 * Suspend lambda that fetches an image for a URL at a square size and returns the result without
 * suspending. The request is built from the context and URL, given the same size for both sides
 * through override, and then finished with get(). create passes the stored context, URL and size
 * to a new instance, so each invocation starts from the same inputs.
 */
package app.ads2;

import android.content.Context;

import com.bumptech.glide.k_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines.Continuation;
import app.coroutines.internal.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.scope.CoroutineScope;
import app.images.ImageRequestBuilder;

public final class SizedThumbnailLoader extends SuspendLambda implements Function2 {
	public final Context context;
	public final String url;
	public final int size;
	public SizedThumbnailLoader(Context context,String url,int size,Continuation cont) {
		this.context = context;
		this.url = url;
		this.size = size;
		super(2,cont);
	}

	@Override
	public final Continuation create(Object obj,Continuation cont) {
		String url = this.url;
		int size = this.size;
		return new SizedThumbnailLoader(context,url,size,cont);
	}

	@Override
	public final Object invoke(Object receiver,Object completion) {
		CoroutineScope coroutineScope = (CoroutineScope)receiver;
		return ((SizedThumbnailLoader)this.create(coroutineScope,(Continuation)completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		ImageRequestBuilder imageRequestBuilder = com.bumptech.glide.b.d(this.context).j().H(this.url);
		int w = this.size;
		// One value sets both sides, so a size of 200 asks for override(200, 200).
		k_2 request = (k_2)imageRequestBuilder.override(w,w);
		// The two Integer.MIN_VALUE arguments match the unsized loader; the value from get() is
		// returned unchanged, and exceptions from it propagate to the caller.
		Object result = request.I(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
		return result;
	}
}

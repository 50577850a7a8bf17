/*
 * Suspend lambda that fetches an image for a URL through a Glide request chain built from a
 * context. It returns that result directly and never returns the suspended marker. create copies
 * the context and URL into a fresh instance for each call, and invoke runs it at once with Unit.
 */
package ads.fullscreen;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines.Continuation;
import app.coroutines.internal.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.scope.CoroutineScope;

public final class ThumbnailLoader extends SuspendLambda implements Function2 {
	public final Context context;
	public final String url;
	public ThumbnailLoader(Continuation cont,Context context,String url) {
		super(2,cont);
		this.context = context;
		this.url = url;
	}

	@Override
	public final Continuation create(Object obj,Continuation cont) {
		return new ThumbnailLoader(cont,this.context,this.url);
	}

	@Override
	public final Object invoke(Object receiver,Object completion) {
		CoroutineScope scope = (CoroutineScope)receiver;
		return ((ThumbnailLoader)this.create(scope,(Continuation)completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows a failure the coroutine was resumed with, before any request is built.
		ResultKt.throwOnFailure(obj);
		// The chain is started from the context, given the URL and then both dimensions as
		// Integer.MIN_VALUE; whatever get() returns becomes the coroutine result, and any
		// exception it throws is not caught here.
		return com.bumptech.glide.b.d(this.context).j().H(this.url).I(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
	}
}

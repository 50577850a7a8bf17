/*
 * Continuation state for RemoteConfigLoader.loadConfig: it stores the resumed result, flags the
 * label, then calls loadConfig again with null arguments and itself.
 */
package ads.fullscreen;

import app.coroutines.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final RemoteConfigLoader invoker;
	public SuspendContinuation(RemoteConfigLoader loader,ContinuationImpl cont) {
		super(cont);
		this.invoker = loader;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.invoker.loadConfig(null,null,this);
	}
}

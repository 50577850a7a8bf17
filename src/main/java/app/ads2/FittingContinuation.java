/*
 * Continuation state for ImageProcessor.processBitmap: it keeps the resumed result and label, then
 * calls processBitmap again with null arguments and itself.
 */
package app.ads2;

import app.coroutines.internal.ContinuationImpl;

public final class FittingContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final ImageProcessor owner;

	public FittingContinuation(ImageProcessor imageProcessor,ContinuationImpl cont) {
		this.owner = imageProcessor;
		super(cont);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.processBitmap(null,null,this);
	}
}

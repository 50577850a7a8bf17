/*
 * Continuation state for ImageProcessor.loadImage: it stores the resumed result, flags the label,
 * and re-enters loadImage with null and zero arguments plus itself.
 */
package app.ads2;

import app.coroutines.internal.ContinuationImpl;

public final class StyleLoadContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final ImageProcessor owner;

	public StyleLoadContinuation(ImageProcessor imageProcessor,ContinuationImpl continuation) {
		this.owner = imageProcessor;
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.loadImage(null,null,0,this);
	}
}

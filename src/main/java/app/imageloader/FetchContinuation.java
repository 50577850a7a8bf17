/*
 * Holds resume state for ImageFetcher.fetch: on resumption it stores the incoming value in result,
 * sets the sign bit of label and calls fetch again with itself.
 */
package app.imageloader;

import suspension.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public final ImageFetcher fetcher;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetch(null, this);
    }

    public FetchContinuation(ImageFetcher fetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = fetcher;
    }
}

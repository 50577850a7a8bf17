/*
 * Holds resume state for ImageFetcher.load: invokeSuspend stores the incoming value in result,
 * sets the sign bit of label and calls load again with itself; the other mutable fields are slots
 * load can fill.
 */
package app.imageloader;

import cache.DiskCache;

import suspension.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public final ImageFetcher fetcher;
    public ImageFetcher savedFetcher;
    public DiskCache diskCache;
    public Object savedValue;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.load(this);
    }

    public LoadContinuation(ImageFetcher fetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = fetcher;
    }
}

/*
 * A first-in, first-out holder of preloaded native results for one key, backed by a concurrent
 * deque. Only this package can add or take items.
 */
package com.ads.control.helper.adnative.preload;

import com.ads.control.helper.adnative.params.NativeResult;

import java.util.concurrent.ConcurrentLinkedDeque;

/** Ads preloaded under one key, oldest first. */
public final class NativeAdBuffer {
    private final ConcurrentLinkedDeque<NativeResult.Loaded> ads = new ConcurrentLinkedDeque<>();

    public boolean isEmpty() { return ads.isEmpty(); }

    public boolean isNotEmpty() { return !ads.isEmpty(); }

    public int size() { return ads.size(); }

    /**
     * Returns null when the buffer is empty, as does poll.
     */
    NativeResult.Loaded peek() { return ads.peekFirst(); }

    NativeResult.Loaded poll() { return ads.pollFirst(); }

    void add(NativeResult.Loaded ad) { ads.addLast(ad); }
}

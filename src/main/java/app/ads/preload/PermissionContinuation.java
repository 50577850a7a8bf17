/*
 * Holds the saved state of a suspended AdPreloader.preloadIfEligible call and, when resumed,
 * re-enters that method with itself as the continuation.
 */
package app.ads.preload;

import android.app.Activity;

public final class PermissionContinuation
extends Vk.c_2 {
    public Activity activity;
    public String adUnitId;
    public Object result;
    public int label;
    public final AdPreloader preloader;

    public PermissionContinuation(AdPreloader adPreloader, Vk.c_2 continuation) {
        super(continuation);
        this.preloader = adPreloader;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the top bit of label before re-entry and keeps the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.preloader.preloadIfEligible(null, null, null, this);
    }
}

/*
 * Turns a banner click into a Kotlin one-argument function. The stored action id decides which
 * static BannerViewHolder handler gets the listener and the clicked view.
 */
package com.elrino.perfectme.ui.adapter.home.holder;

import android.view.View;

import com.elrino.perfectme.ui.adapter.home.IHomeListener;

import kotlin.jvm.functions.Function1;

public final class BannerHolderAction implements Function1 {
    public final int actionId;
    public final IHomeListener listener;

    public BannerHolderAction(IHomeListener iHomeListener, int i) {
        this.actionId = i;
        this.listener = iHomeListener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                return BannerViewHolder.onPrimaryClick(this.listener, (View) obj);
            // Any id other than 0 goes to the secondary handler, not only 1.
            default:
                return BannerViewHolder.onSecondaryClick(this.listener, (View) obj);
        }
    }
}

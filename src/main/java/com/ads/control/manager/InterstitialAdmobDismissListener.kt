package com.ads.control.manager

import android.app.Dialog
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.listener.AdmobTrackerDismissAdFullScreenManager
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.concurrent.atomic.AtomicBoolean

/** Moves the caller on once per shown interstitial, whether the SDK or the tracker reports the close. */
class InterstitialAdmobDismissListener(
    private val callback: ElrinoAdCallback,
    private val interstitialAd: InterstitialAd,
    private val dialog: Dialog,
) {
    /**
     * Shared by the SDK path and the forced path, so only the first of them moves the caller on.
     */
    private val handled = AtomicBoolean(false)

    /** The SDK reported the dismiss itself. */
    fun markDismissed() {
        handled.set(true)
        AdmobTrackerDismissAdFullScreenManager.unregister(this)
    }

    /** The ad's activity closed without a dismiss callback. */
    fun onForceDismiss() {
        // A no-op after markDismissed or after an earlier forced dismiss.
        if (!handled.compareAndSet(false, true)) return
        // Detaches the SDK callback, so a late SDK dismiss cannot call onNextAction again.
        interstitialAd.fullScreenContentCallback = null
        if (dialog.isShowing) dialog.dismiss()
        callback.onNextAction()
        callback.onAdClosed()
    }
}

package com.ads.control.listener

import com.ads.control.manager.InterstitialAdmobDismissListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks shown AdMob full-screen ads so the caller still moves on when the ad's activity is closed
 * without the SDK reporting a dismiss; AppOpenManager reports when an AdActivity goes away.
 */
object AdmobTrackerDismissAdFullScreenManager {
    private val trackers = CopyOnWriteArrayList<InterstitialAdmobDismissListener>()

    /**
     * Registering the same tracker twice keeps one entry, so it is fired once.
     */
    fun register(tracker: InterstitialAdmobDismissListener) = trackers.addIfAbsent(tracker)

    fun unregister(tracker: InterstitialAdmobDismissListener) = trackers.remove(tracker)

    @JvmStatic
    fun onAdActivityDestroyed() {
        // Iterates a snapshot, so a tracker unregistering itself during the call does not disturb
        // the loop.
        trackers.forEach { it.onForceDismiss() }
        // Every tracker is dropped after one destroy, so each fires from here at most once.
        trackers.clear()
    }
}

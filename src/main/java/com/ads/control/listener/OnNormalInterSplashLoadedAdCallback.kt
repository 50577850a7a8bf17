/*
 * Stateless function object that passes the normal splash interstitial loaded event to the
 * callback it is given.
 */
package com.ads.control.listener

import com.ads.control.ads.ElrinoAdCallback

internal object OnNormalInterSplashLoadedAdCallback : (ElrinoAdCallback) -> Unit {
    override fun invoke(it: ElrinoAdCallback) {
        it.onNormalInterSplashLoaded()
    }
}

/*
 * Hides a view once a native ad has loaded, switches the manager to showing that result, and drops
 * this config's native key from the latest map cached in a shared flow.
 */
package app.ads9

import ads.nativead.NativeAdManager
import ags.download.VersionNotificationHandler
import android.view.View
import app.nativead.LoadedState
import app.nativead.ShowAdState
import app.selectphoto.NativeAdsConfig

class AdDismisser(val config: NativeAdsConfig) {
    companion object {
        @JvmStatic
        fun dismiss(dismisser: AdDismisser, state: LoadedState, view: View, manager: NativeAdManager) {
            view.visibility = 8
            manager.setState(ShowAdState(state.nativeResult))
            val config = dismisser.config
            val key = config.keyNative
            val handler = VersionNotificationHandler.cacheFlow
            val inputData = handler.replayCache.firstOrNull()
            // An empty or absent cache is left alone; otherwise a copy of the map without the key
            // is emitted.
            if (inputData != null && !inputData.isEmpty()) {
                val mutableMap = inputData.toMutableMap()
                mutableMap.remove(key)
                handler.tryEmit(mutableMap)
            }
        }
    }
}

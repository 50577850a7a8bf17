/*
 * Holds process-wide native ad state: an event flow of slot-to-state maps and a map of ad configs
 * by slot key. loadNativeAd turns a NativeConfig into an ad unit config, attaches AdCallbacks(0)
 * to any existing preload entry and emits LoadingState. It then starts the preload and records the
 * config under the slot key.
 */
package ads.manager

import android.content.Context
import app.ads3.AdConfig
import app.nativead.LoadingState
import app.nativeads.preload.NativeAdPreloader
import app.nativeads.preload.PreloadEntry
import ads.nativead.NativeAdUnitConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class NativeAdManager {
	
	companion object {
		@JvmField
		val nativeEvents: MutableSharedFlow<Map<String, Any>> = MutableSharedFlow(extraBufferCapacity = Channel.UNLIMITED)
		@JvmField
		val nativeAds = HashMap<String, NativeAdUnitConfig>()
		@JvmField
		val nativeAdConfigs: HashMap<String, NativeAdUnitConfig> = nativeAds

		@JvmStatic
		fun loadNativeAd(context: Context, nativeConfig: NativeConfig) {
			var adId = nativeConfig.allPriceId
			val adHighFloor = nativeConfig.highFloorId
			val layout = nativeConfig.nativeLayout
			val isShowHigh = nativeConfig.isShowHighFloor
			val isShowNative = nativeConfig.isShowNative
			val adConfig: NativeAdUnitConfig
			// For example, high true and native true gives an AdConfig with both ids. Native false
			// gives the high floor id, enabled only if high is true. High false and native true
			// gives the all-price id, enabled. Both false gives the high floor id, disabled.
			if (isShowHigh && isShowNative) {
				adConfig = AdConfig(adHighFloor, adId, true, layout)
			} else {
				// Without the all-price native ad only the high floor id is used
				if (!isShowNative) {
					adId = adHighFloor
				}
				adConfig = NativeAdUnitConfig(layout, adId, isShowNative || isShowHigh)
			}
			val key = "key_native_select_photo"
			val cache = NativeAdPreloader.getInstance()
			val cb = AdCallbacks(0)
			val entryKey = NativeAdPreloader.keyOf(adConfig)
			// A callback is attached only when an entry already exists for this config, so the
			// first load for a config attaches none here.
			val preloadEntry = cache.entries.get(entryKey) as PreloadEntry?
			if (preloadEntry != null) {
				preloadEntry.channel.addCallback(cb)
			}
			nativeEvents.tryEmit(mapOf(key to LoadingState))
			NativeAdPreloader.getInstance().preload(key, context, adConfig)
			nativeAds.put(key, adConfig)
		}
	}
}

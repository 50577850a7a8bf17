package app.selectphoto

import ads.manager.InterstitialAdManager
import ads.manager.NativeAdManager
import ads.nativead.NativeAdUnitConfig
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.factories.CoreServiceFacade
import app.nativead.LoadedState
import app.nativeads.preload.NativeAdPreloader
import app.nativeads.preload.PreloadPlaceholder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SelectPhotoViewModel(
    val savedStateHandle: SavedStateHandle,
    val config: CoreServiceFacade,
    val interstitialManager: InterstitialAdManager,
) : ViewModel() {

    /**
     * Replay of 1 lets a collector that subscribes late still get the latest ad state.
     */
    val _events = MutableSharedFlow<Any>(replay = 1)
    init {
        viewModelScope.launch {
            // 1️⃣ Lấy cấu hình native ad
            val nativeAdConfig = extractNativeAd() ?: return@launch

            // 2️⃣ Lấy ad đã preload từ Preloader
            val preloadedAd = NativeAdPreloader.cacheHolder.preloader
                .getNativeAd(nativeAdConfig)

            // 3️⃣ Ưu tiên lấy ad đã load sẵn
            if (preloadedAd != null) {
                // A ready ad is emitted once and the state flow is skipped.
                _events.tryEmit(LoadedState(preloadedAd))
                return@launch
            }

            // 4️⃣ Nếu ad chưa load xong → lấy state flow từ Preloader
            val stateFlow = NativeAdPreloader.cacheHolder.preloader
                .getNativeAdState(nativeAdConfig)
                ?: MutableStateFlow(PreloadPlaceholder.placeholder)

            // 5️⃣ Collect từng state
            stateFlow.collect { state ->
                _events.tryEmit(state)
            }
        }
    }

    /**
     * The cast yields null when the key is missing, and the init block then emits nothing.
     */
    private fun extractNativeAd() = NativeAdManager.nativeAds["key_native_select_photo"] as NativeAdUnitConfig?
}

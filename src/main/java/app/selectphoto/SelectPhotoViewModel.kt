package app.selectphoto

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.ads.control.helper.adnative.preload.NativePreloadState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SelectPhotoViewModel(
    val savedStateHandle: SavedStateHandle,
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
            val preloadedAd = NativeAdPreload.getInstance().getAdNative(nativeAdConfig)

            // 3️⃣ Ưu tiên lấy ad đã load sẵn
            if (preloadedAd != null) {
                // A ready ad is emitted once and the state flow is skipped.
                _events.tryEmit(preloadedAd)
                return@launch
            }

            // 4️⃣ Nếu ad chưa load xong → lấy state flow từ Preloader
            val stateFlow = NativeAdPreload.getInstance().getAdPreloadState(nativeAdConfig)
                ?: MutableStateFlow(NativePreloadState.None)

            // 5️⃣ Collect từng state
            stateFlow.collect { state ->
                _events.tryEmit(state)
            }
        }
    }

    /** The preload key of the picker's native ad (com.ads.control NativeAdPreload). */
    private fun extractNativeAd(): String? = "key_native_select_photo"
}

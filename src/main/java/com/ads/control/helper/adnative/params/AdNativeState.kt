package com.ads.control.helper.adnative.params

/** State of a native ad slot as the helper publishes it. */
sealed class AdNativeState {
    data object None : AdNativeState()
    data object Loading : AdNativeState()
    data object Fail : AdNativeState()
    data object Cancel : AdNativeState()
    /**
     * Only Loaded carries a result to show.
     */
    data class Loaded(val nativeResult: NativeResult.Loaded) : AdNativeState()
}

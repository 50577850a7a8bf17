package com.ads.control.helper.adnative.preload

/** Progress of the preload under one key. */
sealed class NativePreloadState {
    data object None : NativePreloadState()
    data object Start : NativePreloadState()
    data object Complete : NativePreloadState()
    /**
     * The failure's message, which may be null.
     */
    data class Error(val message: String?) : NativePreloadState()
}

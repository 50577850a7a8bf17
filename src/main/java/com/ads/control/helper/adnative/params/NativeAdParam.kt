package com.ads.control.helper.adnative.params

/** What a native helper is asked to do: load (first time or again) or show a result in hand. */
sealed class NativeAdParam {
    sealed class Request : NativeAdParam() {
        data object CreateRequest : Request()
        data object ReloadRequest : Request()

        companion object {
            @JvmStatic
            fun create(): Request = CreateRequest
        }
    }

    data class Ready(val result: NativeResult.Loaded) : NativeAdParam()
}

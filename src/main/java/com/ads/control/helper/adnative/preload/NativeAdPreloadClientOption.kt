package com.ads.control.helper.adnative.preload

/**
 * How a helper uses the preload cache: refill it after showing, take from it when reloading on
 * resume, and how many ads to keep buffered.
 */
data class NativeAdPreloadClientOption(
    val preloadAfterShow: Boolean = true,
    val preloadOnResume: Boolean = true,
    val preloadBuffer: Int = 1,
) {
    class Builder {
        private var option = NativeAdPreloadClientOption()

        /**
         * Each setter copies the data class, so an option already built never changes with later
         * setter calls.
         */
        fun setPreloadAfterShow(value: Boolean) = apply { option = option.copy(preloadAfterShow = value) }

        fun setPreloadOnResume(value: Boolean) = apply { option = option.copy(preloadOnResume = value) }

        /**
         * Not clamped here; the executor treats values below 1 as 1.
         */
        fun setPreloadBuffer(value: Int) = apply { option = option.copy(preloadBuffer = value) }

        fun build(): NativeAdPreloadClientOption = option
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/*
 * Assembles a PhotoPickerConfig from a UI builder, a system builder and an optional native ads
 * config. The constructor is internal, so code outside the module creates one through Builder.
 * setUIConfig and setSystemConfig run the given lambda on the builder that Builder already holds.
 * Repeated calls therefore add to the same builder. build() then calls build() on each nested
 * builder.
 */
package com.elrino.photopicker.config

import android.content.Context
import com.elrino.photopicker.config.builder.PhotoPickerUIConfigBuilder
import com.elrino.photopicker.config.builder.PickerSystemConfigBuilder

data class PhotoPickerConfig internal constructor(
    internal val uiConfig: PhotoPickerUIConfig,
    internal val systemConfig: PhotoPickerSystemConfig,
    internal val nativeAdsConfig: PickPhotoNativeAdsConfig?,
) {
    class Builder(context: Context) {
        private var nativeAdsConfig: PickPhotoNativeAdsConfig? = null
        private var uiConfig: PhotoPickerUIConfigBuilder = PhotoPickerUIConfigBuilder()
        /**
         * The system builder takes the Context at creation, which is why Builder needs it up
         * front.
         */
        private var systemConfig = PickerSystemConfigBuilder(context)

        fun setNativeAdsConfig(nativeAdsConfig: PickPhotoNativeAdsConfig): Builder = apply {
            this.nativeAdsConfig = nativeAdsConfig
        }

        fun setSystemConfig(init: PickerSystemConfigBuilder.() -> Unit): Builder {
            systemConfig.init()
            return this
        }

        fun setUIConfig(init: PhotoPickerUIConfigBuilder.() -> Unit): Builder {
            uiConfig.init()
            return this
        }

        fun build() = PhotoPickerConfig(
            uiConfig = uiConfig.build(),
            systemConfig = systemConfig.build(),
            nativeAdsConfig = nativeAdsConfig,
        )
    }
}

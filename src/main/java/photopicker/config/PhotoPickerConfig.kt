/*
 * Groups UI, system and optional native-ad settings for the photo picker; nativeAdsConfig may be
 * null.
 */
package photopicker.config

import app.selectphoto.NativeAdsConfig

data class PhotoPickerConfig(
    val uiConfig: PhotoPickerUIConfig,
    val systemConfig: PhotoPickerSystemConfig,
    val nativeAdsConfig: NativeAdsConfig?
)

/*
 * When invoked, preloads native ads through PreloadManager, using the configs looked up for the
 * two OB1 preload keys.
 */
package app.language3

import adpreload.PreloadManager
import app.utils.AppUtils

class PreloadNativeOb(val host: LanguageHost) {
    suspend operator fun invoke() {
        PreloadManager.preload(
            host,
            AppUtils.getPreloadAdConfig("PRELOAD_KEY_NATIVE_OB1_2FLOOR"),
            AppUtils.getPreloadAdConfig("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
        )
    }
}

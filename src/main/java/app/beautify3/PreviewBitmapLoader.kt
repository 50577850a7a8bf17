/*
 * Sets the preview's result bitmap to whatever RemoteConfigLoader.loadConfig returns for the given
 * key.
 */
package app.beautify3

import ads.fullscreen.RemoteConfigLoader

class PreviewBitmapLoader(
    private val activity: BeautifyEditActivity
) {
    suspend fun load(key: String) {
        activity.binding.imgPreview.setBitmapResult(RemoteConfigLoader.loadConfig(activity, key))
    }
}

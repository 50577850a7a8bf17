/*
 * Collects the picker options and turns them into a PhotoPickerConfig in build. The UI part always
 * uses the bundled sample photo, and the system part names this app's package, four image MIME
 * types and three true flags. The ad slot is whatever nativeAdsConfig last stored, or null if it
 * was never called before build.
 */
package app.photopicker.builder

import android.content.Context
import app.layout.SystemConfig
import app.selectphoto.NativeAdsConfig
import com.elrino.photopicker.R
import com.elrino.photopicker.model.ImageSample
import photopicker.config.PhotoPickerConfig
import photopicker.config.PhotoPickerSystemConfig
import photopicker.config.PhotoPickerUIConfig
import photopicker.config.PickerColors
import photopicker.config.PickerFont
import photopicker.config.PickerIcons

/** Builds the app's picker options: the module's defaults (sample photo, image types, camera and add tiles) plus the native ad slot. */
class ConfigBuilder(private val context: Context) {
    private var nativeAds: NativeAdsConfig? = null
    val system = SystemConfig()

    /**
     * The block runs at once and its result is returned; nothing is kept on the builder.
     */
    fun layoutSpec(block: () -> Unit) = block()

    fun systemConfig(block: SystemConfig.() -> Unit) = system.block()

    /**
     * A later call replaces an earlier one; build reads the value current at the moment it runs.
     */
    fun nativeAdsConfig(config: NativeAdsConfig) { nativeAds = config }

    fun build() = PhotoPickerConfig(
        PhotoPickerUIConfig(
            PickerColors(0, 0, 0, 0, 0, 0), PickerFont(0, 0, 0, 0), PickerIcons(0, 0, 0, 0, 0, 0, 0, 0, 0),
            ImageSample.Resource(R.drawable.sample_photo),
        ),
        PhotoPickerSystemConfig(context.packageName, arrayOf("image/png", "image/jpg", "image/jpeg", "image/webp"), true, true, true),
        nativeAds,
    )
}

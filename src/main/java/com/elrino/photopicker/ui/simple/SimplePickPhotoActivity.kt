/*
 * Adapts the base picker into a minimal activity that uses the default config, adds no UI of its
 * own, and hands each picked path straight to the subclass through onImageSelected.
 */
package com.elrino.photopicker.ui.simple

import com.elrino.photopicker.config.PhotoPickerConfig
import com.elrino.photopicker.ui.basepickphoto.BasePickPhotoActivity
import com.elrino.photopicker.ui.basepickphoto.listener.SourceImage

abstract class SimplePickPhotoActivity : BasePickPhotoActivity() {

    abstract fun onImageSelected(path: String?)

    override fun setupUI() {

    }

    override fun setUpConfig(): PhotoPickerConfig {
        return PhotoPickerConfig.Builder(this@SimplePickPhotoActivity).build()
    }

    /**
     * The source argument is dropped, so camera and gallery picks reach onImageSelected in the
     * same way.
     */
    override fun openNextScreen(path: String?, @SourceImage from: String) {
        onImageSelected(path)
    }

    override fun onClose() {
        finish()
    }
}

package app.photopicker

import android.graphics.Color
import androidx.core.view.WindowCompat
import com.elrino.photopicker.config.PhotoPickerConfig as ModuleConfig
import com.elrino.photopicker.ui.basepickphoto.BasePickPhotoActivity
import photopicker.config.PhotoPickerConfig

/**
 * The app's photo picker on the photopicker module: the subclass gives the app's picker options
 * ([buildConfig]) and receives the picked path ([handleSelection]); back and close go to [onBackClick].
 */
abstract class PickPhotoActivity2 : BasePickPhotoActivity() {

    /** The app's options: the sample image, the camera and "add photos" tiles, the native ad slot. */
    abstract fun buildConfig(): PhotoPickerConfig

    /** A photo was picked: [from] is IMAGE_FROM_GALLERY, IMAGE_FROM_CAMERA or IMAGE_FROM_SAMPLE. */
    abstract fun handleSelection(path: String?, from: String)

    open fun onBackClick() = finish()

    open fun onBackWithoutLog() = finish()

    open fun isStatusBarTransparent() = false

    open fun isEdgeToEdge() = false

    open fun setupSystemBars() {}

    /**
     * Built once, on first use in setUpConfig.
     */
    val pickerConfig: PhotoPickerConfig by lazy { buildConfig() }

    override fun setupUI() {
        // Window flags come first; setupSystemBars runs last so a subclass can override them.
        if (isEdgeToEdge()) WindowCompat.setDecorFitsSystemWindows(window, false)
        @Suppress("DEPRECATION")
        if (isStatusBarTransparent()) window.statusBarColor = Color.TRANSPARENT
        setupSystemBars()
    }

    /**
     * The module gets only the image types, the add and camera tiles, camera zoom and the sample
     * image; no other picker option is copied.
     */
    override fun setUpConfig(): ModuleConfig {
        val app = pickerConfig
        return ModuleConfig.Builder(this)
            .setSystemConfig {
                mimeTypes = app.systemConfig.mimeTypes
                isVisibilityAddPhoto = app.systemConfig.isVisibilityAddPhoto
                isVisibilityCamera = app.systemConfig.isVisibilityCamera
                enableCameraZoom = app.systemConfig.enableCameraZoom
            }
            .setUIConfig { setSampleImage(app.uiConfig.sampleImage) }
            .build()
    }

    override fun openNextScreen(path: String?, from: String) = handleSelection(path, from)

    /**
     * Back, close and the deprecated close all end in onBackClick.
     */
    override fun onBack() = onBackClick()

    override fun onClickClose() = onBackClick()

    @Deprecated("Use onBack() or onClickClose()")
    override fun onClose() = onBackClick()

    /** Back to "all photos" and reload (the gallery changed while away). */
    fun showAllPhotos() = reFetchCurrentFolder()

    /**
     * Called by ImageReloader when the app comes back.
     */
    fun reloadPhotos() = reFetchImage()
}

/*
 * Hosts the photo picker for the beautify flow by filling in the hooks of a base picker activity:
 * setupUI, setUpConfig, openNextScreen and onClose. Configuration objects are read lazily from an
 * injected module config, and all analytics go through the view model. A picked path either goes
 * back to the caller as a result or opens the beauty editor. When the editor returns successfully,
 * the picker refetches the current folder. Timing for the choose-image event restarts on each
 * resume and is read by the view model once a photo is chosen.
 */
package com.elrino.beautify.template1.ui.photo

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.elrino.beautify.R
import com.elrino.beautify.core.analytics.EventTimeTracker
import com.elrino.beautify.core.config.module.SystemConfig
import com.elrino.beautify.core.config.module.callback.BaseCallbacks
import com.elrino.beautify.core.utils.extensions.getContextWithResources
import com.elrino.beautify.core.utils.extensions.setStatusBarColor
import com.elrino.beautify.template1.config.module.BeautyModuleConfigV1
import com.elrino.beautify.template1.config.module.ui.TorviNorConfigV1
import com.elrino.beautify.template1.ui.beauty.BeautyActivityV1
import com.elrino.photopicker.config.PhotoPickerConfig
import com.elrino.photopicker.ui.basepickphoto.BasePickPhotoActivity
import com.elrino.photopicker.ui.basepickphoto.listener.SourceImage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class BeautifySelectPhotoActivity : BasePickPhotoActivity() {

    private val moduleConfig: BeautyModuleConfigV1 by inject()

    /**
     * Resolved on first access, which happens in attachBaseContext when the language is read,
     * before onCreate runs.
     */
    private val systemConfig: SystemConfig by lazy {
        moduleConfig.getSystemConfig()
    }

    private val uiConfig: TorviNorConfigV1 by lazy {
        moduleConfig.uiConfig
    }

    private val baseCallbacks: BaseCallbacks by lazy {
        moduleConfig.callbacks
    }

    private val viewModel: BeautifySelectPhotoViewModel by viewModel()

    /**
     * Only RESULT_OK from the editor triggers a refetch, so a cancelled return leaves the shown
     * folder contents unchanged.
     */
    private fun onPickerResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) {
            reFetchCurrentFolder()
        }
    }

    /**
     * Registered as a property initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onPickerResult
    )

    override fun setupUI() {
        val colorRes = R.color.beauty_color_white
        enableEdgeToEdge()
        setStatusBarColor(color = colorRes)
        // Under edge-to-edge, this paints the decor view white and pads its top by the status bar
        // height, so content starts below the bar.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            applyStatusBarInsets(colorRes, v, insets)
        }
    }

    private fun applyStatusBarInsets(
        @ColorRes colorBackground: Int,
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        v.setBackgroundColor(getColor(colorBackground))
        v.setPadding(0, statusBars.top, 0, 0)
        // Insets are returned unconsumed so child views still receive them.
        return insets
    }

    override fun attachBaseContext(newBase: Context) {
        val currentContext = newBase.getContextWithResources(systemConfig.language)
        super.attachBaseContext(currentContext)
    }

    override fun setUpConfig(): PhotoPickerConfig {
        return PhotoPickerConfig.Builder(this)
            .setUIConfig { }
            .build()
    }

    override fun onClose() {
        viewModel.trackSelectBack()
        baseCallbacks.onClose.invoke(false)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Restarted on every resume, so the reported duration counts from the latest return to
        // this screen, including a return from the editor.
        EventTimeTracker.getInstance().markEventStartTime("choose_image")
    }

    override fun openNextScreen(path: String?, @SourceImage from: String) {
        // A null path is reported as a failed upload.
        viewModel.trackUploadImage(from, path != null)
        val isChange =
            intent.getBooleanExtra("KEY_BUNDLE_FROM_CHANGE_PHOTO", false)
        // When opened to change a photo, the path is handed back to the caller, possibly null, and
        // the picker closes instead of opening the editor.
        if (isChange) {
            setResult(RESULT_OK, Intent().apply {
                putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", path)
            })
            finish()
        } else {
            val intentAction = Intent(this, BeautyActivityV1::class.java).apply {
                putExtra("KEY_BUNDLE_FROM_PICK_PHOTO", true)
                putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", path)
            }
            resultLauncher.launch(intentAction)
        }
    }
}

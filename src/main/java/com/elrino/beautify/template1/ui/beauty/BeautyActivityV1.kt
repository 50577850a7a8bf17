/*
 * Plugs the template-1 view model, module config and edit screen into the shared beauty screen,
 * and decides where the user goes when leaving or changing the photo. Leaving either returns a
 * result to the picker that opened this screen or opens a fresh picker. Changing the photo goes
 * through a launcher, so the picked result comes back here. Each resume restarts the timers that
 * the view model later reads.
 */
package com.elrino.beautify.template1.ui.beauty

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.elrino.beautify.core.analytics.EventTimeTracker
import com.elrino.beautify.core.config.module.callback.BaseCallbacks
import com.elrino.beautify.core.ui.base.BaseBeautyActivity
import com.elrino.beautify.template1.config.module.BeautyModuleConfigV1
import com.elrino.beautify.template1.ui.edit.BeautyEditActivityV1
import com.elrino.beautify.template1.ui.photo.BeautifySelectPhotoActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BeautyActivityV1 : BaseBeautyActivity() {
    override val viewModel: BeautyViewModelV1 by viewModel()
    /**
     * Lazy, so moduleConfig is injected only when the callbacks are first read.
     */
    override val beautifyCallback: BaseCallbacks by lazy { moduleConfig.callbacks }
    override val moduleConfig: BeautyModuleConfigV1 by inject()

    override fun beautifyEditActivity(): Class<*> = BeautyEditActivityV1::class.java


    // Back to previous screen
    override fun backToPre(imageSaved: String?) {
        super.backToPre(imageSaved)
        val fromPickPhotoScreen =
            intent.getBooleanExtra("KEY_BUNDLE_FROM_PICK_PHOTO", false)
        // When this screen was opened from the picker, RESULT_OK is set only if an image was
        // saved; otherwise no result is set before finishing.
        if (fromPickPhotoScreen) {
            if (imageSaved != null) {
                setResult(RESULT_OK)
            }
        } else {
            val intent = Intent(this, BeautifySelectPhotoActivity::class.java).apply {
                putExtra("KEY_BUNDLE_FROM_CHANGE_PHOTO", false)
            }
            startActivity(intent)
        }
        finish()
    }

    // Change photo
    override fun changePhoto(changePhotoLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(this, BeautifySelectPhotoActivity::class.java).apply {
            putExtra("KEY_BUNDLE_FROM_CHANGE_PHOTO", true)
        }
        changePhotoLauncher.launch(intent)
    }

    override fun onResume() {
        super.onResume()
        // Mark event start time for tracking
        EventTimeTracker.getInstance().markEventStartTime("choose_option")
        EventTimeTracker.getInstance().markEventStartTime("download")
    }
}

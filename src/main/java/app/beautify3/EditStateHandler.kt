/*
 * Turns one GenerateState into view changes on the edit screen. EmptyResult shows loading, locks
 * input and disables report and compare on the preview. ErrorResult hides loading, flashes the
 * error text and, once the fail counter passes a stored limit, offers a server-error dialog.
 * SuccessResult hides loading and the error, unlocks input and fully enables the preview.
 */
package app.beautify3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.core.view.isVisible
import apikey.ApiKeyStore
import app.beauty.dialog.ContentDialogType

class EditStateHandler(
    private val state: GenerateState,
    private val activity: BeautifyEditActivity
) {
    /**
     * Inside with(activity), binding, viewModel and showDialog all resolve on the activity.
     */
    fun handle() = with(activity) {
        when (state) {
            is GenerateState.EmptyResult -> {
                binding.groupLoading.isVisible = true
                binding.txtBeautyGenFalse.isVisible = false
                setInteractionLocked(true)
                binding.imgPreview.enableReport = false
                binding.imgPreview.enableCompare = false
            }

            is GenerateState.ErrorResult -> {
                binding.groupLoading.isVisible = false
                binding.txtBeautyGenFalse.apply {
                    isVisible = true
                    // Fade the error text in, then out again
                    val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply { duration = 2000L }
                    // The error text fades in over 2000 ms and out over 1000 ms, so it is seen for
                    // about 3 s and then stays visible at alpha 0.
                    val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply { duration = 1000L }
                    AnimatorSet().apply {
                        play(fadeIn).before(fadeOut)
                        start()
                    }
                }

                // Report and compare come back only when the selected position is not -1.
                if (viewModel.selectedPositionFlow.value != -1) {
                    binding.imgPreview.enableReport = true
                    binding.imgPreview.enableCompare = true
                }
                // Error code 100 skips the failure-count check. Otherwise, with a counter of 2 and
                // no "failed_times" stored (default 1), 2 > 1 shows the dialog.
                // GenerateResultHandler raises the counter on failures whose cause is not a
                // SocketException.
                if (state.errorCode != 100) {
                    val countFailed = viewModel.savedStateHandle.get<Int>(viewModel.countFailKey) ?: 0
                    val sharedPref = (viewModel.sharedPrefRepo as ApiKeyStore).prefs
                    if (countFailed > sharedPref.getInt("failed_times", 1)) {
                        // The dialog's first callback leaves through finishWithImage and the
                        // second does nothing.
                        showDialog(
                            ContentDialogType.ServerError,
                            { finishWithImage(this, "") },
                            { },
                            true
                        )
                    }
                }
                // Input is unlocked whether or not the dialog was shown.
                setInteractionLocked(false)
            }

            is GenerateState.SuccessResult -> {
                binding.groupLoading.isVisible = false
                binding.txtBeautyGenFalse.isVisible = false
                setInteractionLocked(false)

                binding.imgPreview.setIconReportAlpha(1f)
                binding.imgPreview.enableCompare = true
                binding.imgPreview.enableReport = true
                binding.imgPreview.reportIconAlphaReduce = false
            }
        }
    }
}

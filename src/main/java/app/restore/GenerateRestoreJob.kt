/*
 * Runs one restore request for the current original image and writes the outcome into the view
 * model's saved UI state. On success it stores the result path, clears the report flag, raises the
 * generation counter and may show a reward ad. On failure it sets an error status, tagging network
 * failures with code 100. statusRef carries a failure tag, and the finally block logs success only
 * if that tag is empty. onComplete tells the caller whether to load the result bitmap.
 */
package app.restore

import android.app.Activity
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

suspend fun generateRestoreJob(
    viewModel: RestoreViewModel,
    activityRef: WeakReference<Activity>,
    onComplete: (Boolean) -> Unit,
    statusRef: Ref.ObjectRef<String>
) {
    val start = System.currentTimeMillis()
    try {
        // Marks the job as running; onRestoreClick ignores taps while processState is CacheFailed.
        viewModel.setStatus(CacheFailed)
        when (val res = viewModel.aiServiceRepository.genRestoreImageAi(viewModel.uiStateFlow.value.imageOrigin)) {
            is ResponseState.Success -> {
                val file = res.data as File?
                val state = viewModel.savedStateHandle.get<RestoreUiState>("ui_state") ?: viewModel.initialState
                // Copies the saved state rather than the flow value, so imageOrigin and numGenFail
                // carry over unchanged.
                viewModel.savedStateHandle["ui_state"] = state.copy(
                    processState = CacheSuccess,
                    imageAfterGen = file?.absolutePath.orEmpty()
                )
                viewModel.reportScreenFlow.value = false
                viewModel.savedStateHandle["report_screen"] = false
                val prefs = viewModel.pref.sharePref
                val times = prefs.getInt("count_enhance_gen", 0) + 1
                prefs.edit { putInt("count_enhance_gen", times) }
                // Re-reads the count just written; with the default free limit of 3, the ad shows
                // when the count reaches 2.
                if (viewModel.pref.sharePref.getInt("count_enhance_gen", 0) == viewModel.pref.sharePref.getInt("restore_gen_free_times", 3) - 1) {
                    viewModel.showRewardAd(activityRef)
                }
                onComplete(true)
            }
            is ResponseState.Error -> {
                val e = res.exception
                val isNetErr = RestoreViewModel.isNetworkError(e)
                if (isNetErr) {
                    statusRef.element = "no_internet_connection"
                    // Network failures emit the loading event directly and skip recordAttempt, so
                    // they don't raise numGenFail.
                    viewModel.viewModelScope.launch {
                        emitUiEvent(viewModel)
                    }
                } else {
                    statusRef.element = "server_not_responding"
                    viewModel.recordAttempt()
                }
                viewModel.setStatus(RestoreError(if (isNetErr) 100 else null, e.message ?: "Unknown error"))
                onComplete(false)
            }
        }
    } catch (e: Exception) {
        viewModel.recordAttempt()
        viewModel.setStatus(RestoreError(if (RestoreViewModel.isNetworkError(e)) 100 else null, e.message ?: "Unknown error"))
        onComplete(false)
    } finally {
        val status = if (statusRef.element.isEmpty()) "success" else "failed"
        val duration = System.currentTimeMillis() - start
        viewModel.actionConfig.logGenerateResult(status, duration, statusRef.element)
    }
}

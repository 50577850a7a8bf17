/*
 * Runs one background-removal request for the current original image and turns the outcome into UI
 * state. On success it saves the generated path and bumps a persisted counter; an error result or
 * a thrown exception becomes an ErrorState. The callback receives true or false, and the finally
 * block logs the trace using nameHolder.
 */
package app.removebg2

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.analytics5.TimingTracker
import app.beauty.ui.ActionFunction
import app.result.ArtResult
import app.result.ErrorResult
import app.tracking.ResultLogger
import com.elrino.beauty_full.internal.ui.activity.remove_background.RemoveBgActivity
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

suspend fun generateRemoveBgSuspend(vm: RemoveBgViewModel, ref: WeakReference<RemoveBgActivity>, cb: ActionFunction, nameHolder: Ref.ObjectRef<String>) {
    val timing = TimingTracker.lockSecond
    val state = vm.savedStateHandle
    val pref = vm.pref
    try {
        vm.updateFeature(CacheFailed)
        val input = vm.uiState.value.let { it.imageOrigin }
        val ra = vm.removeBgRepository.genRemoveBgAi(input)
        if (ra is ArtResult) {
            val fl = ra.file
            // Reads the saved state, falling back to defaultState, and clears isReportClicked so
            // the new image can be reported again; a null file stores an empty path.
            state["ui_state"] = state.let { st ->
                val it = st.get<RemoveBgUiState>("ui_state")
                val r = it ?: vm.defaultState
                r.copy(processState = CacheSuccess, imageAfterGen = fl?.absolutePath ?: "", isReportClicked = false)
            }
            vm.reportScreenState.value = false
            state["report_screen"] = false

            // The incremented count is written before the check below, which tests equality: with
            // removebg_gen_free_times at 3, only the third success shows the ad.
            val count = pref.prefs.getInt("count_gen_removebg", 0) + 1
            pref.prefs.edit {
                putInt("count_gen_removebg", count)
            }

            // The reward ad is shown once the last free generation has been used
            if (pref.prefs.getInt("count_gen_removebg", 0) == pref.prefs.getInt("removebg_gen_free_times", 1)) {
                vm.rewardAdUtils.showRewardAd(ref)
            }

            cb.invoke(true)
        } else if (ra is ErrorResult) {
            val e = ra.error
            // A network error gets code 100 and launches onNoInternetSuspend in viewModelScope;
            // any other error increments the generation count instead.
            val isInternet = vm.isNetworkError(e)
            if (!isInternet) {
                nameHolder.element = "server_not_responding"
                vm.incrementGenerateCount()
            } else {
                nameHolder.element = "no_internet_connection"
                vm.viewModelScope.launch { onNoInternetSuspend(vm) }
            }
            val msg = e.message
            vm.updateFeature(ErrorState(if (isInternet) 100 else null, msg ?: "Unknown error"))
            cb.invoke(false)
        } else throw NoWhenBranchMatchedException()
    } catch (ex: Exception) {
        vm.incrementGenerateCount()
        val msg = ex.message
        vm.updateFeature(ErrorState(if (vm.isNetworkError(ex)) 100 else null, msg ?: "Unknown error"))
        cb.invoke(false)
    } finally {
        // An empty nameHolder means no failure was named and is logged as success; otherwise the
        // name is logged as the failure reason.
        val resultName = if (nameHolder.element.length == 0) "success" else "failed"
        ResultLogger.logResult(resultName, timing.getLogger().endTrace("generate_result"), nameHolder.element)
    }
}

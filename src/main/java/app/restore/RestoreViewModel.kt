package app.restore

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.upload.FeatureNavigator
import com.elrino.aigenerate.network.repository.restore.RestoreRepository
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RestoreViewModel(
    internal val aiServiceRepository: RestoreRepository,
    internal val savedStateHandle: SavedStateHandle,
    internal val pref: AppPrefs,
    private val uiConfig: UiConfig,
    val actionConfig: FeatureNavigator,
    private val rewardAdUtils: RewardAdUtils
) : ViewModel() {

    /**
     * An absent origin path gives an empty imageOrigin, so no original bitmap is loaded.
     */
    internal val initialState = RestoreUiState(
        processState = CacheSuccess,
        imageOrigin = savedStateHandle.get<String>("KEY_BUNDLE_PATH_IMAGE_ORIGIN") ?: ""
    )

    /**
     * The state lives in savedStateHandle under "ui_state", so the writers below must read and
     * copy from that same key to keep the flow in step.
     */
    internal val uiStateFlow = savedStateHandle.getStateFlow("ui_state", initialState)
    internal val eventFlow = Channel<Any>()
    private val eventSender = eventFlow.receiveAsFlow()
    internal val originalBitmap = MutableStateFlow<Bitmap?>(null)
    internal val resultBitmap = MutableStateFlow<Bitmap?>(null)
    internal val reportScreenFlow = MutableStateFlow(savedStateHandle.get<Any>("report_screen") == true)
    private val reportScreen = reportScreenFlow

    init {
        // Construction fails unless AppModule.context was set first.
        val context = AppModule.context
            ?: throw IllegalStateException("AppContext not initialized. Call init(context, moduleApi) first.")
        viewModelScope.launch { loadOriginalBitmap(this@RestoreViewModel, context) }
        rewardAdUtils.reset()
    }

    internal fun recordAttempt() {
        val state = savedStateHandle.get<RestoreUiState>("ui_state") ?: initialState
        savedStateHandle["ui_state"] = state.copy(numGenFail = state.numGenFail + 1)
        // Once numGenFail passes maxRetryCount, failures still count but no further event is
        // emitted.
        if (uiStateFlow.value.numGenFail > uiConfig.maxRetryCount()) return
        viewModelScope.launch { emitUiEvent(this@RestoreViewModel) }
    }

    internal fun setStatus(status: CacheStatus) {
        val state = savedStateHandle.get<RestoreUiState>("ui_state") ?: initialState
        savedStateHandle["ui_state"] = state.copy(processState = status)
    }

    fun canGenerate(): Boolean {
        val prefs = pref.sharePref
        val generateCount = prefs.getInt("count_enhance_gen", 0)
        // This check only touches BillingLog; the result is always true.
        if (generateCount >= prefs.getInt("restore_gen_free_times", 3) &&
            (prefs.getBoolean("show_432_gen_o_reward", true) ||
                    prefs.getBoolean("show_432_gen_o_reward_high", true))
        ) {
            BillingLog.getInstance()
        }
        return true
    }

    fun showRewardAd(weakActivity: WeakReference<Activity>) {
        val currentAd = rewardAdUtils.loadedAd
        val newAd = AppModule.adUnitIds().primaryAd

        // The ad is shown when one is already loaded or no new ad is ready; otherwise the ready
        // primary ad is stored for later.
        if ((currentAd != null && currentAd.isLoaded()) || (newAd == null || !newAd.isLoaded())) {
            val activity = weakActivity.get()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                rewardAdUtils.showAd(
                    activity,
                    AppModule.adUnitIds().primaryId,
                    AppModule.adUnitIds().secondaryId,
                    rewardAdUtils.pref.sharePref.getBoolean("show_432_gen_o_reward_high", true),
                    rewardAdUtils.pref.sharePref.getBoolean("show_432_gen_o_reward", true)
                )
            }
        } else {
            rewardAdUtils.loadedAd = newAd
        }
    }

    companion object {
        /**
         * An IOException, one wrapped as the cause, or a message containing "network" in any case
         * counts as a network error.
         */
        internal fun isNetworkError(e: Throwable): Boolean =
            e is IOException || e.cause is IOException || e.message?.contains("network", true) == true
    }
}

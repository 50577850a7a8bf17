package app.removebg2

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.reward.AdFlowController
import billing.purchase.BillingLog
import app.di.factories.CoreServiceFacade
import com.elrino.aigenerate.network.repository.remove_background.RemoveBgRepository
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import prefs.AdFlagPrefs

class RemoveBgViewModel(
    private val aiServiceRepository: RemoveBgRepository,
    private val savedStateHandle: SavedStateHandle,
    private val pref: AdFlagPrefs,
    private val rewardAdUtils: AdFlowController,
    private val uiConfig: RemoveBgConfig,
    private val commonConfig: CoreServiceFacade,
) : ViewModel() {

    private val initialUiState = RemoveBgUiState(
        processState = defaultRemoveBgProcessState,
        imageOrigin = savedStateHandle.get<String>("KEY_BUNDLE_PATH_IMAGE_ORIGIN").orEmpty()
    )

    /**
     * The UI state is held in SavedStateHandle under "ui_state", so it survives process
     * recreation; initialUiState is used only when nothing is saved yet.
     */
    private val _uiState = savedStateHandle.getStateFlow("ui_state", initialUiState)

    /**
     * A rendezvous channel: each event is delivered to exactly one collector, and send suspends
     * until it is taken.
     */
    private val eventChannel = Channel<RemoveBgEvent>()

    private val eventFlow = eventChannel.receiveAsFlow()

    /**
     * This runs before loadingState, _bitmapState and the report flows below are initialised,
     * because Kotlin runs property initialisers and init blocks in declaration order.
     */
    init {
        val context = GlobalContext.get().get<Context>().applicationContext
        // The launched coroutine writes _bitmapState only after it suspends for IO; an empty path
        // gives no suspension point, so that write relies on dispatch being deferred until
        // construction finishes.
        viewModelScope.launch { loadOriginBitmap(this@RemoveBgViewModel, context) }
        rewardAdUtils.resetDailyCounters()
    }

    private val loadingState = MutableStateFlow<Boolean?>(null)

    private val _bitmapState = MutableStateFlow<Bitmap?>(null)

    /**
     * Only a Boolean true saved under "report_screen" enables the button; a missing value or any
     * other value gives false.
     */
    private val _reportButtonState = MutableStateFlow(savedStateHandle.get<Any>("report_screen") == true)

    private val reportButtonFlow = _reportButtonState

    fun getUiState() = _uiState.value
    fun getEventChannel() = eventChannel
    fun getEventFlow() = eventFlow
    fun getLoadingState() = loadingState
    fun getBitmapState() = _bitmapState
    fun getReportButtonState() = _reportButtonState
    fun getReportButtonFlow() = reportButtonFlow

    /**
     * The counts default to 0 uses today and 1 free use, so a fresh install reaches the billing
     * call only after one generation.
     */
    fun isRewardRequired(): Boolean {
        val prefs = pref.getPrefs()
        val generatedToday = prefs.getInt("count_gen_removebg", 0)
        val maxFree = prefs.getInt("removebg_gen_free_times", 1)
        val flagA = prefs.getBoolean("show_removebg_gen_o_reward", true)
        val flagB = prefs.getBoolean("show_removebg_gen_o_reward_high", true)
        // Either reward flag is enough to trigger the billing call.
        if (generatedToday >= maxFree && (flagA || flagB)) {
            BillingLog.log()
        }
        // Every path ends in true; the billing call only runs once the free uses are spent.
        return true
    }

    /**
     * The failure count is read from the handle and written back to it, so it persists with the
     * rest of the UI state.
     */
    fun notifyRemoveBgFailed() {
        val handle = savedStateHandle
        val current = handle.get<RemoveBgUiState>("ui_state") ?: initialUiState
        handle.set("ui_state", current.copy(numGenFail = current.numGenFail + 1))
        // A retry event is sent while the incremented count is at most the allowed failures; for
        // example, with a limit of 2 the third failure sends nothing.
        if (getUiState().numGenFail <= pref.getFailedTimes()) {
            viewModelScope.launch { sendRemoveBgEvent(this@RemoveBgViewModel) }
        }
    }

    /**
     * Replaces only processState and keeps every other field of the saved state.
     */
    fun handleRemoveBgState(state: RemoveBgState) {
        val handle = savedStateHandle
        val current = handle.get<RemoveBgUiState>("ui_state") ?: initialUiState
        handle.set("ui_state", current.copy(processState = state))
    }

    /**
     * An IOException at the top level or one cause down counts as a network error, and so does any
     * message containing "network" in any letter case.
     */
    private fun isNetworkError(e: Throwable): Boolean {
        if (e is IOException || e.cause is IOException) return true
        return e.message?.contains("network", ignoreCase = true) == true
    }
}

/*
 * Drives the beauty-template screen: it keeps UI state in SavedStateHandle under "ui_state",
 * merges it with style data from the loader into uiState, and runs generations through the
 * repository. A generation first shows Generating. On success it stores the result path, the
 * bitmap and the last good style. On failure it records an error, counts retries and reverts the
 * style. Free generations per day are counted in preferences, reset by init when the date changes
 * and checked by canGenerateToday, and reward ads grant extra ones. Every state writer copies the
 * latest saved state, so updates made in sequence build on each other.
 */
package app.beautify.template

import com.elrino.perfectme.utils.all_feature.ImageManager
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.EventLogger
import app.beauty2.UiStyleModel
import app.beautify2.BeautifyRepository
import app.makeup.styles.MakeupStyleLoader
import billing.purchase.BillingLog
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApRewardAd
import com.elrino.aigenerate.network.response.ResponseState
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.AdFlagPrefs

class BeautifyTemplateViewModel(
    private val beautifyTemplateRepository: BeautifyRepository,
    val savedStateHandle: SavedStateHandle,
    private val pref: AdFlagPrefs,
    dataUiRepo: MakeupStyleLoader,
) : ViewModel() {

    /** Free generations are counted per day; over the limit a reward is due unless the user has purchased. */
    fun canGenerateToday(): Boolean {
        val numGenClicked = pref.prefs.getInt("pre_count_gen_template", 0)
        val maxFreeGen = pref.prefs.getInt("beauty_template_gen_free_times", 3)
        val showAd = pref.prefs.getBoolean("show_beauty_template_gen_o_reward", true)
        val showAdHigh = pref.prefs.getBoolean("show_beauty_template_gen_o_reward_high", true)
        // Generation is blocked only when the day's count has reached the limit, at least one
        // reward flag is on and nothing was purchased. For example, count 3 with limit 3, both
        // flags true and no purchase gives false, while count 2 gives true.
        return !(numGenClicked >= maxFreeGen && (showAd || showAdHigh) && !BillingLog.isPurchased())
    }

    /** Loads a reward ad and shows it; an earned reward grants one more generation today. */
    fun showRewardAd(weakActivity: WeakReference<Activity?>) {
        val activity = weakActivity.get() ?: return
        // Returns without requesting an ad when the activity is gone or closing.
        if (activity.isFinishing || activity.isDestroyed) return
        val elrinoAd = ElrinoAd.getInstance()
        // Declared before the call so the load callback can reach the ad that getRewardAd returns.
        var rewardAd: ApRewardAd? = null
        rewardAd = elrinoAd.getRewardAd(activity, REWARD_AD_ID, object : ElrinoAdCallback() {
            override fun onAdLoaded() {
                elrinoAd.forceShowRewardAd(activity, rewardAd, false, object : ElrinoAdCallback() {
                    override fun onUserEarnedReward(rewardItem: com.ads.control.ads.wrapper.ApRewardItem) {
                        pref.prefs.edit { putInt("pre_count_gen_template", pref.prefs.getInt("pre_count_gen_template", 1) - 1) }
                    }
                })
            }
        })
    }

    /** The last style that generated successfully ("None" at first), restored after a failure. */
    var defaultStyle = UiStyleModel()
        private set
    /**
     * The style of the latest generate call, whether or not it succeeded.
     */
    var currentStyle = UiStyleModel()
        private set
    /**
     * Carries one-shot retry requests; receiveAsFlow hands each element to a single collector and
     * does not replay it.
     */
    private val eventChannel = Channel<DefaultHolder>()

    /**
     * Fallback used when nothing is saved yet; the origin path comes from the saved arguments, or
     * is empty when they lack it.
     */
    val initialState = BeautifyTemplateUiState(
        processState = Idle,
        imageOrigin = savedStateHandle.get<String?>("KEY_BUNDLE_PATH_IMAGE_ORIGIN") ?: "",
        imageAfterGen = "",
        numGenFail = 0,
        currentStyleModel = UiStyleModel(),
        dataUi = emptyList(),
        isReportClicked = false
    )

    private val originBitmapFlow = MutableStateFlow<Bitmap?>(null)
    val originBitmap: StateFlow<Bitmap?> = originBitmapFlow

    internal val resultBitmapFlow = MutableStateFlow<Bitmap?>(null)
    val resultBitmap: StateFlow<Bitmap?> = resultBitmapFlow

    /**
     * Starts from the saved report flag, so the report screen is restored after process
     * recreation.
     */
    private val reportClickFlow =
        MutableStateFlow(savedStateHandle.get<Boolean?>("report_screen") == true)
    val reportScreen: StateFlow<Boolean> = reportClickFlow

    val events = eventChannel.receiveAsFlow()
    private val uiStateFlow = savedStateHandle.getStateFlow("ui_state", initialState)
    /**
     * Each saved-state change is merged with the latest style list; Eagerly starts collecting at
     * once, so uiState.value stays current even with no observer.
     */
    val uiState = uiStateFlow
        .combine(dataUiRepo.getDataUi()) { state, dataUi ->
            state.copy(dataUi = dataUi)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = initialState
        )

    /**
     * Read fresh on every access, so each copy below starts from the latest saved value rather
     * than a cached one.
     */
    private val state get() = savedStateHandle.get<BeautifyTemplateUiState>("ui_state") ?: initialState

    init {
        val calendar = Calendar.getInstance()
        // Day/month/year text; Calendar months count from zero, hence the +1, so the fifth of
        // March gives "5/3/" followed by the year.
        val today = "${calendar.get(Calendar.DAY_OF_MONTH)}/${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.YEAR)}"
        val sharedPref = pref.prefs
        // A new day resets the count of free generations.
        if (sharedPref.getString("last_day", "") != today) {
            sharedPref.edit {
                putString("last_day", today) // lưu hôm nay
                putInt("pre_count_gen_template", 0) // reset về 0
            }
        }

        viewModelScope.launch {
            val path = initialState.imageOrigin
            // Decodes on the IO dispatcher; an empty path skips decoding and leaves the bitmap
            // null.
            originBitmapFlow.value = if (path.isEmpty()) null else withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) }
        }
    }

    /** Sends the origin with the template to the makeup service; the callback hears the outcome. */
    internal fun generate(
        style: UiStyleModel,
        weakActivity: WeakReference<Activity?>,
        callback: BeautifyTemplateCallback,
    ) {
        currentStyle = style
        // Shows the chosen style and Generating before the network call, so the screen reacts at
        // once.
        updateStyle(style)
        setState(Generating)
        EventLogger.logEvent("generate", "feature_name" to "beauty_template", "style" to style.styleName)
        viewModelScope.launch {
            // Sends the origin path from saved state, not the decoded bitmap.
            val result = beautifyTemplateRepository.generateTemplate(state.imageOrigin, style.styleConfigByImage, style.serviceStyle)
            when (result) {
                is ResponseState.Success -> {
                    // A single copy sets success and the result path and clears the report flag
                    // together.
                    savedStateHandle["ui_state"] = state.copy(processState = GenerateSuccess, imageAfterGen = result.data.absolutePath, isReportClicked = false)
                    // The result is the image the hub opens on next.
                    ImageManager.currentImage = result.data.absolutePath
                    reportClickFlow.value = false
                    savedStateHandle["report_screen"] = false
                    // Remembered as the style to fall back to after a later failure.
                    defaultStyle = style
                    // The bitmap is decoded after the success state is saved, so observers can see
                    // GenerateSuccess while resultBitmap still holds the previous value.
                    resultBitmapFlow.value = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(result.data.absolutePath) }
                }
                is ResponseState.Error -> {
                    val error = result.exception
                    val isNetwork = isNetworkError(error)
                    // Only non-network errors count toward the retry limit and may trigger an
                    // automatic retry.
                    if (!isNetwork) requestGenerate()
                    // Network errors carry code 100 and others carry null; a missing message
                    // becomes "Unknown error".
                    setState(GenerateError(error.message ?: "Unknown error", if (isNetwork) 100 else null))
                    // Reverts the selection to the last successful style.
                    updateStyle(defaultStyle)
                    callback.onError()
                }
            }
            // Runs after either branch, and after onError when generation fails.
            callback.onFinish()
        }
    }

    /** A successful result uses one free generation of the day (failures don't). */
    fun incrementGeneratedCount() {
        pref.prefs.edit { putInt("pre_count_gen_template", pref.prefs.getInt("pre_count_gen_template", 0) + 1) }
    }

    fun setReportScreen(shown: Boolean) {
        reportClickFlow.value = shown
        savedStateHandle["report_screen"] = shown
    }

    fun resetResult() {
        savedStateHandle["ui_state"] = state.copy(processState = Idle, imageAfterGen = "")
        // With the fallback cleared, a later failure reverts to an empty style.
        defaultStyle = UiStyleModel()
        resultBitmapFlow.value = null
        updateStyle(UiStyleModel())
    }

    /** Counts a failure; while under the retry limit the screen is asked to generate again. */
    fun requestGenerate() {
        savedStateHandle["ui_state"] = state.copy(numGenFail = state.numGenFail + 1)
        // state is read again after the write, so the incremented count is compared. With a limit
        // of 2, the first and second failures send a retry event and the third does not.
        if (state.numGenFail <= pref.getFailedTimes()) {
            viewModelScope.launch {
                eventChannel.send(DefaultHolder.instance)
            }
        }
    }

    fun setState(state: ProcessState) {
        // this.state is the saved UI state, which the parameter shadows.
        savedStateHandle["ui_state"] = this.state.copy(processState = state)
    }

    fun updateStyle(style: UiStyleModel) {
        savedStateHandle["ui_state"] = state.copy(currentStyleModel = style)
    }

    fun isNetworkError(exception: Throwable): Boolean {
        // Checks the exception, only its direct cause, and a case-insensitive "network" in the
        // message; a plain exception with the message "Network down" therefore counts.
        return exception is IOException ||
                exception.cause is IOException ||
                (exception.message?.contains("network", ignoreCase = true) == true)
    }

    companion object {
        /**
         * Ad unit key passed to getRewardAd in showRewardAd.
         */
        private const val REWARD_AD_ID = "reward_beauty_template"
    }
}

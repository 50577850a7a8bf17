package app.beautify.template

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsManager
import app.beauty2.UiStyleModel
import app.beautify2.BeautifyRepository
import app.di5.BillingHolder
import app.makeup.styles.MakeupStyleComponents
import app.prefs.PreferenceStore
import app.purchase.flow.PurchaseFlow
import app.tracking.LogTrackerCenter
import app.upload.AnalyticsTracker
import ads.ids.AdUnitIds
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

class BeautifyTemplateViewModel(
    private val beautifyTemplateRepository: BeautifyRepository,
    val savedStateHandle: SavedStateHandle,
    private val pref: PreferenceStore,
    private val actionConfig: AnalyticsTracker,
    dataUiRepo: MakeupStyleComponents,
    private val adsConfig: AdUnitIds,
    private val rewardAdUtils: PurchaseFlow,

    ) : ViewModel() {


    fun canGenerateToday(): Boolean {
        val numGenClicked = pref.sharedPreferences.getInt("pre_count_gen_template", 0)
        val maxFreeGen = pref.sharedPreferences.getInt("beauty_template_gen_free_times", 3)
        val showAd = pref.sharedPreferences.getBoolean("show_beauty_template_gen_o_reward", true)
        val showAdHigh = pref.sharedPreferences.getBoolean("show_beauty_template_gen_o_reward_high", true)
        if (numGenClicked >= maxFreeGen && (showAd || showAdHigh)) {
            LogTrackerCenter.getInstance()
            val isPurchased = true
            if (!isPurchased) {
                return false
            }
        }
        return true
    }

    fun showRewardAd(weakActivity: WeakReference<Activity?>) {
        val billingClient = BillingHolder.adsConfig().preloadedRewardAd()

        if (rewardAdUtils.purchaseClient?.isReady() == true ||
            billingClient == null || !billingClient.isReady()
        ) {
            val activity = weakActivity.get() ?: return
            if (!activity.isFinishing && !activity.isDestroyed) {
                rewardAdUtils.launchPurchase(
                    activity = activity,
                    purchaseFlow = BillingHolder.adsConfig().rewardAdUnitId,
                    unlockerConfig = BillingHolder.adsConfig().rewardAdUnitIdHigh,
                    unlockByReward = rewardAdUtils.preferences.sharedPreferences.getBoolean(
                        "show_beauty_template_gen_o_reward_high",
                        true
                    ),
                    unlockByRewardInterstitial = rewardAdUtils.preferences.sharedPreferences.getBoolean(
                        "show_beauty_template_gen_o_reward",
                        true
                    )
                )
            }

        } else {
            rewardAdUtils.purchaseClient = billingClient
        }
    }

    var defaultStyle = UiStyleModel(
        styleId = "",
        styleName = "None",
        imageLook = "",
        imageTicker = ""
    )
        private set
    var currentStyle = UiStyleModel(
        styleId = "",
        styleName = "None",
        imageLook = "",
        imageTicker = ""
    )
        private set
    private val eventChannel = Channel<DefaultHolder>()

    val initialState = BeautifyTemplateUiState(
        processState = Idle,
        imageOrigin = savedStateHandle.get<String?>("KEY_BUNDLE_PATH_IMAGE_ORIGIN") ?: "",
        imageAfterGen = "",
        numGenFail = 0,
        currentStyleModel = UiStyleModel(
            styleId = "",
            styleName = "None",
            imageLook = "",
            imageTicker = ""
        ),
        dataUi = emptyList(),
        isVipEnable = true,
        isReportClicked = false
    )

    private val originBitmapFlow = MutableStateFlow<Bitmap?>(null)
    val originBitmap: StateFlow<Bitmap?> = originBitmapFlow

    internal val resultBitmapFlow = MutableStateFlow<Bitmap?>(null)
    val resultBitmap: StateFlow<Bitmap?> = resultBitmapFlow

    private val reportClickFlow =
        MutableStateFlow(savedStateHandle.get<Boolean?>("report_screen") == true)
    val reportScreen: StateFlow<Boolean> = reportClickFlow

    val events = eventChannel.receiveAsFlow()
    private val uiStateFlow = savedStateHandle.getStateFlow("ui_state", initialState)
    val uiState = uiStateFlow
    .combine(dataUiRepo.getDataUi()) { state, dataUi ->
        state.copy(dataUi = dataUi)
    }
    .stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(3000L),
        initialValue = initialState
    )

    init {

        val calendar = Calendar.getInstance()
        val today = "${calendar.get(Calendar.DAY_OF_MONTH)}/${
            calendar.get(Calendar.MONTH) + 1
        }/${calendar.get(Calendar.YEAR)}"

        val context: Context = BillingHolder.appContext()
        val sharedPref =
            rewardAdUtils.preferences.sharedPreferences

        val pre_day = sharedPref.getString("last_day", "")

        if (pre_day != today) {
            sharedPref.edit {
                putString("last_day", today) // lưu hôm nay
            }
            sharedPref.edit {
                putInt("pre_count_gen_template", 0) // reset về 0
            }
        }

        viewModelScope.launch {
            val path = uiState.value.imageOrigin
            originBitmapFlow.value = if (path.isEmpty()) null else withContext(Dispatchers.IO) {
                BitmapLoader(
                    context,
                    path
                )
            }
        }
    }

    fun generate(
        style: UiStyleModel,
        weakActivity: WeakReference<Activity?>,
        onComplete: (UiStyleModel) -> Any?
    ) {
        currentStyle = style
        AnalyticsManager.getInstance()
            .startTimer("generate_result_time_to_solution")
        viewModelScope.launch {
            GenerateTemplateRunner(
                dataUiRepo = style,
                beautifyTemplateViewModel = this@BeautifyTemplateViewModel,
                activityRef = weakActivity,
                onSuccess = onComplete
            )
        }
    }

    fun resetResult() {
        val currentState = savedStateHandle.get<BeautifyTemplateUiState>("ui_state") ?: initialState

        savedStateHandle["ui_state"] = currentState.copy(
            processState = Idle,
            imageAfterGen = ""
        )
        defaultStyle = UiStyleModel(
            styleId = "",
            styleName = "None",
            imageLook = "",
            imageTicker = ""
        )
        resultBitmapFlow.value = null
        updateStyle(UiStyleModel(
            styleId = "",
            styleName = "None",
            imageLook = "",
            imageTicker = ""
        ))
    }

    fun requestGenerate() {
        val currentState = savedStateHandle.get<BeautifyTemplateUiState>("ui_state") ?: initialState

        savedStateHandle["ui_state"] = currentState.copy(
            numGenFail = currentState.numGenFail + 1
        )
        val maxCount = uiState.value.numGenFail
        val regenLimit = BillingHolder.uiConfig.getRetryLimit()
        if (maxCount <= regenLimit) {
            viewModelScope.launch {
                eventChannel.send(DefaultHolder)
            }
        }
    }

    fun setState(state: ProcessState) {
        val currentState = savedStateHandle.get<BeautifyTemplateUiState>("ui_state") ?: initialState

        savedStateHandle["ui_state"] = currentState.copy(
            processState = state
        )
    }

    fun updateStyle(style: UiStyleModel) {
        val currentState = savedStateHandle.get<BeautifyTemplateUiState>("ui_state") ?: initialState

        savedStateHandle["ui_state"] = currentState.copy(
            currentStyleModel = style
        )
    }

    fun isNetworkError(exception: Throwable): Boolean {
        return exception is IOException ||
                exception.cause is IOException ||
                (exception.message?.contains("network", ignoreCase = true) == true)
    }
}

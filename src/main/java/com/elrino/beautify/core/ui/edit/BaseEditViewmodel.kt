/*
 * Drives a beauty-edit screen: it loads the styles for one selected tool, sends a chosen style to
 * an API to generate a result image, and exposes the style list, loading/result status and report
 * status as flows. The style list and its selected position live in SavedStateHandle under one
 * key, so every change writes a whole new StyleState. applyBeautyEffect is the main path: it
 * either reuses an already generated result, or checks the network, launches generation and ends
 * in handleSuccess or handleGenerateError. Subclasses supply tracking hooks and back/apply
 * handling, while free-generation counting and reward ads go through SharedPrefRepo and
 * RewardAdUtils.
 */
package com.elrino.beautify.core.ui.edit

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ads.control.billing.AppPurchase
import com.elrino.beautify.core.config.module.BaseModuleConfig
import com.elrino.beautify.core.domain.model.BeautyModel
import com.elrino.beautify.core.domain.model.BeautyParams
import com.elrino.beautify.core.domain.repository.ApiRepo
import com.elrino.beautify.core.domain.repository.BeautifyPlusRepo
import com.elrino.beautify.core.domain.repository.EventTracker
import com.elrino.beautify.core.domain.repository.SharedPrefRepo
import com.elrino.beautify.core.utils.RewardAdUtils
import com.elrino.beautify.core.utils.extensions.beautyParamToStyle
import com.elrino.beautify.core.utils.extensions.isNetworkAvailable
import com.elrino.beautify.core.utils.extensions.toBeautyOptionParam
import java.lang.ref.WeakReference
import java.net.SocketException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

abstract class BaseEditViewmodel(
    val savedStateHandle: SavedStateHandle,
    val beautifyPlusRepo: BeautifyPlusRepo,
    val apiRepo: ApiRepo,
    val sharedPrefRepo: SharedPrefRepo,
    val eventTracker: EventTracker,
    private val rewardAdUtils: RewardAdUtils
) : ViewModel() {

    companion object {
        private const val KEY_STATE_STYLE = "keyListStyle"
        private const val KEY_COUNT_NUMBER_GEN_FAIL = "keyCountNumberGenFail"
        const val TOOLS_BEAUTY_SELECTED = "tools_beauty_selected"
        const val ERROR_CODE_NETWORK = 100
    }

    /**
     * Resolved lazily from Koin on first access; its callbacks receive the generate-click,
     * generate-result and back events.
     */
    private val moduleConfig: BaseModuleConfig<*, *, *, *, *> by KoinJavaComponent.inject(BaseModuleConfig::class.java)

    /**
     * Read once at construction; when null, applyBeautyEffect stops right after
     * onBeautifyEffectApply, and generateBeautyImage writes into the smooth field.
     */
    val toolsBeautySelected = savedStateHandle.get<String>(TOOLS_BEAUTY_SELECTED)

    // Params of the image being beautified
    private val beautyParams: BeautyParams = savedStateHandle.get<BeautyParams>("currentBeautyParams")!!
    var styleGeneratedNames: String = ""       // Style generated names, use for tracking
    var optionName: String = ""                // Name of the selected tool, without the style name
    /**
     * -1 means no style is shown; currentStyle and editResult use getOrNull with it, so -1 yields
     * empty style parts instead of throwing.
     */
    var lastPosition = -1                      // Style selected position of item recycler view
    /**
     * Set only when a real generation is attempted, not when a cached result is picked, so
     * regenerateImage replays the last attempted style.
     */
    var currentPositionSelected = -1           // Store current position for regeneration
    var currentPositionGenerated = -1          // Store position of successful generated
    private var generateStartTime = 0L         // Store start time of generate for tracking

    // Number of failed generations, kept in the saved state
    private var countNumberGenFail: Int
        get() = savedStateHandle.get<Int>(KEY_COUNT_NUMBER_GEN_FAIL) ?: 0
        set(value) {
            savedStateHandle[KEY_COUNT_NUMBER_GEN_FAIL] = value
        }

    // State
    val styleState = savedStateHandle.getStateFlow(KEY_STATE_STYLE, BeautyDetailState.StyleState())

    /**
     * Null until the first generation attempt, then Loading followed by Success(path) or Error.
     */
    private val _processState = MutableStateFlow<BeautyDetailState.ProcessState?>(null)
    val processState = _processState.asStateFlow()

    private val _currentImagePath = MutableStateFlow(beautyParams.pathImage)
    val currentImagePath: StateFlow<String> = _currentImagePath.asStateFlow()

    /**
     * isOpenReportScreen is three-valued: true while open, false after closing, null once the
     * message was shown; isReportScreenOpened treats null as not open.
     */
    private val _reportState = MutableStateFlow(BeautyDetailState.StyleReportState())
    val reportState = _reportState.asStateFlow()

    init {
        rewardAdUtils.checkDate()
    }

    /**
     * Replaces any saved list with a fresh load; selection comes from lastPosition, which is -1 on
     * a new ViewModel, so nothing starts selected.
     */
    fun initDataRenviLio() {
        viewModelScope.launch {
            val styles = getInitialStyles()
            savedStateHandle[KEY_STATE_STYLE] = BeautyDetailState.StyleState(
                styles = styles,
                selectedPosition = lastPosition
            )
        }
    }

    fun applyBeautyEffect(
        item: BeautyModel,
        position: Int,
        weakActivity: WeakReference<Activity?>
    ) {
        // Runs before the null-tool check, so this hook fires even when no tool is set.
        onBeautifyEffectApply(item)
        val toolBeautySelected = toolsBeautySelected ?: return

        onToolsOptionSelected(toolBeautySelected)

        // Update style state before any UI updates
        val currentStyles = styleState.value.styles
        // Written before the cache check so the tapped item is highlighted whether or not
        // generation runs.
        savedStateHandle[KEY_STATE_STYLE] = BeautyDetailState.StyleState(
            styles = currentStyles,
            selectedPosition = position
        )

        // Check if this style is already generated
        if (item.imageResultPath != null) {
            // Cached result: shown without an API call, loading state or free-generation counting.
            _currentImagePath.value = item.imageResultPath
            lastPosition = position
            currentPositionGenerated = position
            return
        }

        // Update position for regeneration tracking
        currentPositionSelected = position

        // Notify to tracking style generating
        val style = item.beautyParamToStyle(toolBeautySelected)
        onStyleGenerate(style, position)

        // Reset report state, keep isOpenReportScreen as it is
        _reportState.update { it.copy(isReported = false) }

        val styleName = item.name

        // startTime is per call and feeds the failure log duration; generateStartTime is the field
        // read by generateDuration.
        val startTime = System.currentTimeMillis()
        generateStartTime = System.currentTimeMillis()
        _processState.value = BeautyDetailState.ProcessState.Loading

        // Check network
        if (!isNetworkAvailable()) {
            // Offline fails at once without calling the API and without bumping
            // countNumberGenFail, so only API failures count toward isLimitGenFail.
            handleGenerateError(
                SocketException("No network connection"),
                item.name,
                startTime
            )
            return
        }

        // Track generate click
        moduleConfig.callbacks.onGenBeautyClick(
            "beautify",
            toolsBeautySelected?.toBeautyOptionParam().orEmpty(),
            styleName
        )

        // position is captured here; handleSuccess writes into the style list as it stands when
        // the call completes.
        viewModelScope.launch {
            generateBeautyImage(item.param)
                .onSuccess { path ->
                    handleSuccess(path, position, weakActivity)
                }
                .onFailure { e ->
                    countNumberGenFail += 1
                    // The counter goes up before error handling, so subclasses reading
                    // isLimitGenFail in onStyleGenerateComplete see the new count.
                    handleGenerateError(e, item.name, startTime)
                }
        }
    }

    abstract fun onBackToBeautify()

    /**
     * Runs on Dispatchers.Default; a null tool is passed as an empty string.
     */
    private suspend fun getInitialStyles(): List<BeautyModel> = withContext(Dispatchers.Default) {
        beautifyPlusRepo.getBeautyStyles(toolsBeautySelected.orEmpty())
    }

    // Sends the selected style param in the field of the selected tool
    private suspend fun generateBeautyImage(param: String): Result<String> {
        // Only the field of the selected tool changes; for example "eyes" with param "x" copies
        // the params replacing just eyes, and any unlisted name writes smooth.
        val params = when (toolsBeautySelected) {
            "v line" -> beautyParams.copy(vLine = param)
            "eyes" -> beautyParams.copy(eyes = param)
            "lips" -> beautyParams.copy(lips = param)
            "smile" -> beautyParams.copy(smile = param)
            "teeth" -> beautyParams.copy(teeth = param)
            "denoise" -> beautyParams.copy(denoise = param)
            else -> beautyParams.copy(smooth = param)
        }
        // A successful Result carries the path of the generated image.
        return apiRepo.generateBeautyAi(params.toFaceBeautyParams())
    }

    private fun handleSuccess(path: String, position: Int, weakActivity: WeakReference<Activity?>) {
        val styles = styleState.value.styles.toMutableList()
        // position must still index the saved list; the result is cached on the item so
        // reselecting it later takes the cached branch.
        styles[position] = styles[position].copy(imageResultPath = path)
        onStyleGenerateComplete(true)
        savedStateHandle[KEY_STATE_STYLE] = BeautyDetailState.StyleState(
            styles = styles,
            selectedPosition = position
        )
        lastPosition = position
        currentPositionGenerated = position
        // Free-generation counting happens only for fresh successes, never for cached picks.
        countGenSuccess(weakActivity)
        _processState.value = BeautyDetailState.ProcessState.Success(path)
        _currentImagePath.value = path
    }

    private fun handleGenerateError(e: Throwable, itemName: String, startTime: Long) {
        // Only SocketException, including the one built for the offline check, maps to
        // ERROR_CODE_NETWORK; every other failure has a null code and is logged as
        // "server_not_responding".
        val errorCode = if (e is SocketException) ERROR_CODE_NETWORK else null
        val typePortrait = toolsBeautySelected?.let {
            // Capitalises the first character, for example "eyes" becomes "Eyes" and "v line"
            // becomes "V line".
            if (it.isBlank()) "" else it.replaceFirstChar { char -> char.uppercase(Locale.ROOT) }
        } ?: ""
        val errorMessage = when (errorCode) {
            ERROR_CODE_NETWORK -> "no_internet_connection"
            else -> "server_not_responding"
        }
        // The result callback is optional, so nothing is logged when it is null.
        moduleConfig.callbacks.onLogGenerateResult?.invoke(
            "beautify",
            "1.0.0-alpha01",
            typePortrait,
            itemName,
            "failed",
            errorMessage,
            System.currentTimeMillis() - startTime
        )

        onStyleGenerateComplete(false, e)
        // Update the style state to remove loading state
        val currentStyles = styleState.value.styles
        // Moves the highlight back to the last shown style: with lastPosition 2 and a failed tap
        // on 5, selection returns to 2.
        savedStateHandle[KEY_STATE_STYLE] = BeautyDetailState.StyleState(
            styles = currentStyles,
            selectedPosition = lastPosition
        )
        _processState.value =
            BeautyDetailState.ProcessState.Error(e.message ?: "Unknown error", errorCode)
    }

    fun regenerateImage(weakActivity: WeakReference<Activity?>) {
        // -1 means no generation was attempted yet, so there is nothing to replay.
        val prePosition = currentPositionSelected.takeIf { it != -1 } ?: return
        val prevStyle = styleState.value.styles.getOrNull(prePosition) ?: return
        applyBeautyEffect(prevStyle, prePosition, weakActivity)
    }

    fun resetToOriginalImage() {
        currentPositionGenerated = -1
        lastPosition = -1
        val currentStyles = styleState.value.styles
        // Clears the selection but keeps generated results cached on the items.
        savedStateHandle[KEY_STATE_STYLE] = BeautyDetailState.StyleState(
            styles = currentStyles,
            selectedPosition = -1
        )
        _currentImagePath.update { beautyParams.pathImage }
    }

    fun isReportScreenOpened() = _reportState.value.isOpenReportScreen == true

    fun isResultReported(): Boolean = _reportState.value.isReported

    fun onReportScreenOpen() {
        // Opening the report screen also marks the current result as reported; a new generation
        // resets isReported.
        _reportState.update { it.copy(isOpenReportScreen = true, isReported = true) }
    }

    fun onReportScreenClosed() {
        _reportState.update { it.copy(isOpenReportScreen = false) }
    }

    fun onReportMessageShowed() {
        _reportState.update { it.copy(isOpenReportScreen = null) }
    }

    fun canGenOptionFree(): Boolean {
        // Purchased users can always generate.
        return if (AppPurchase.getInstance().isPurchased) {
            true
        } else {
            // && binds tighter than ||, so generation is free while today's count is below the
            // limit, or whenever both reward flags are off; for example count 3, limit 3, both
            // flags false gives true.
            sharedPrefRepo.countOptionGenOfDay < sharedPrefRepo.numberFreeGenOption || !sharedPrefRepo.isShowRewardGenOptionHigh && !sharedPrefRepo.isShowRewardGenOptionNormal
        }
    }

    fun countGenSuccess(weakActivity: WeakReference<Activity?>) {
        // Counting happens only while below the limit and with a reward flag on, so with both
        // flags off the count never grows.
        if (sharedPrefRepo.countOptionGenOfDay < sharedPrefRepo.numberFreeGenOption &&
            (sharedPrefRepo.isShowRewardGenOptionHigh || sharedPrefRepo.isShowRewardGenOptionNormal)
        ) {
            sharedPrefRepo.countOptionGenOfDay += 1
            // On reaching the limit exactly, for example the third success with a limit of 3, the
            // reward ad is loaded ahead of the next request.
            if (sharedPrefRepo.countOptionGenOfDay == sharedPrefRepo.numberFreeGenOption) {
                loadAdsRewardGen(weakActivity)
            }
        }
    }

    fun loadAdsRewardGen(weakActivity: WeakReference<Activity?>) {
        rewardAdUtils.loadRewardGenOption(weakActivity)
    }

    fun showAdsRewardGen(
        weakActivity: WeakReference<Activity>,
        onNextAction: () -> Unit
    ) {
        rewardAdUtils.showRewardGenOption(
            weakActivity,
            onNextAction = onNextAction
        )
    }

    /**
     * Tool and style name joined by "|", for example "eyes|Natural"; with no selection the part
     * after "|" is empty.
     */
    val currentStyle: String
        get() = toolsBeautySelected + "|" + styleState.value.styles.getOrNull(lastPosition)?.name.orEmpty()

    val originalImage: String
        get() = beautyParams.pathImage

    val generateDuration: Long
        get() {
            val endTime = System.currentTimeMillis()
            // Integer division gives whole seconds since the last generation start, for example
            // 4500 ms gives 4.
            return (endTime - generateStartTime) / 1000
        }

    val option: String
        get() = optionName

    abstract fun onStyleGenerateComplete(success: Boolean, throwable: Throwable? = null)

    fun isHasSelectedStyle(): Boolean {
        return lastPosition != -1
    }

    fun isLimitGenFail(): Boolean {
        val currentCount = savedStateHandle.get<Int>(KEY_COUNT_NUMBER_GEN_FAIL) ?: 0
        // Strictly greater: with failedTime 2 the third failure makes this true.
        return currentCount > sharedPrefRepo.failedTime
    }

    /**
     * Each field falls back to an empty string when the tool or selection is missing; the path is
     * whatever image is shown now.
     */
    val editResult: BaseEditActivity.EditResult
        get() {
            val currentImagePath = currentImagePath.value
            val option = toolsBeautySelected ?: ""
            val style = styleState.value.styles.getOrNull(lastPosition)?.let { styleModel ->
                styleModel.beautyParamToStyle(toolsBeautySelected)
            } ?: ""
            val param = styleState.value.styles.getOrNull(lastPosition)?.param ?: ""

            return BaseEditActivity.EditResult(
                currentImagePath,
                option,
                style,
                param,
                styleGeneratedNames,
                optionName
            )
        }

    fun onBackClick() {
        // Forwards the back event to the module callbacks.
        moduleConfig.callbacks.onBackClick.invoke()
    }

    abstract fun clickBack()
    abstract fun onApplyGeneratedEffect()

    open fun onConfirmBackPopup(status: String) {
        // track
    }

    open fun onShowBackPopup() {
        // track
    }

    open fun onConfirmErrorPopup(status: String) {
        // track
    }

    open fun onShowErrorPopup() {
        // track
    }

    open fun onStyleGenerate(style: String, position: Int) {
        // optional implementation
    }

    open fun onToolsOptionSelected(option: String) {
        // optional implementation
    }

    abstract fun onBeautifyEffectApply(item: BeautyModel)
    /**
     * The track wrappers forward to the open or abstract hooks so callers go through one public
     * entry point.
     */
    fun trackConfirmBackPopup(status: String) {
        onConfirmBackPopup(status)
    }

    fun trackShowErrorPopup() {
        onShowErrorPopup()
    }

    fun trackConfirmErrorPopup(status: String) {
        onConfirmErrorPopup(status)
    }

    fun trackShowBackPopup() {
        onShowBackPopup()
    }

    fun trackApplyGeneratedEffect() {
        onApplyGeneratedEffect()
    }

    fun optionBeauty(): String {
        // Empty when no tool is set.
        return toolsBeautySelected?.toBeautyOptionParam().orEmpty()
    }

}

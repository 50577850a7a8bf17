/*
 * Abstract ViewModel behind a beauty-editing screen that keeps the image paths, the tool list, the
 * last selected tool and the current BeautyParams in SavedStateHandle, so they come back after the
 * process is recreated. fetchToolsBeauty fills the tool list from the repository.
 * setLastToolsSelected records the chosen tool, and setEditResult then stores the generated image
 * path, merges the edit into currentBeautyParams and flags that tool as edited. Because of that,
 * setLastToolsSelected has to run before setEditResult. Download limits are checked against
 * SharedPref counters and reward ads, and the track* methods pass screen events on to the hooks
 * that subclasses implement.
 */
package com.elrino.beautify.core.ui.base

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ads.control.billing.AppPurchase
import com.elrino.beautify.core.config.module.BaseModuleConfig
import com.elrino.beautify.core.data.source.sharepref.SharedPref
import com.elrino.beautify.core.domain.model.BeautyParams
import com.elrino.beautify.core.domain.model.ToolsBeautyModel
import com.elrino.beautify.core.domain.repository.BeautifyPlusRepo
import com.elrino.beautify.core.domain.repository.EventTracker
import com.elrino.beautify.core.domain.repository.ImageRepository
import com.elrino.beautify.core.ui.edit.BaseEditActivity.EditResult
import com.elrino.beautify.core.ui.edit.BeautyDetailState
import com.elrino.beautify.core.utils.RewardAdUtils
import com.elrino.beautify.core.utils.extensions.toBeautyOptionParam
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.java.KoinJavaComponent

abstract class BaseBeautyViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val imageRepo: ImageRepository,
    val eventTracker: EventTracker,
    private val beautyRepository: BeautifyPlusRepo,
    private val rewardAdUtils: RewardAdUtils,
    private val pref: SharedPref
) : ViewModel() {

    /**
     * isOpenReportScreen uses three states: true while the report screen is open, false once it
     * closes, and null after the follow-up message has been shown.
     */
    private val reportStateFlow = MutableStateFlow(BeautyDetailState.StyleReportState())
    val reportState: StateFlow<BeautyDetailState.StyleReportState> = reportStateFlow.asStateFlow()

    init {
        rewardAdUtils.checkDate()
    }

    companion object {
        const val KEY_BUNDLE_CURRENT_BEAUTY_PARAMS = "currentBeautyParams"
    }

    /**
     * Written only by updateToolsBeauty and setEditResult. Collectors get a new list on every
     * write.
     */
    val toolsBeauty = savedStateHandle.getStateFlow(
        "list_tools_beauty",
        emptyList<ToolsBeautyModel>()
    )
    /**
     * Resolved from Koin lazily, on first access to callbacks.
     */
    private val moduleConfig: BaseModuleConfig<*, *, *, *, *> by KoinJavaComponent.inject(BaseModuleConfig::class.java)
    /**
     * Read once at construction. Later writes to this key in setImagePathChangePhoto do not change
     * this value.
     */
    val imgPathOrigin = savedStateHandle.get<String>("KEY_BUNDLE_PATH_IMAGE_ORIGIN") ?: ""

    /**
     * Holds the original path until an edit result or a photo change writes a new path under the
     * same key.
     */
    val currentImage =
        savedStateHandle.getStateFlow("KEY_BUNDLE_PATH_IMAGE_WAS_GEN", imgPathOrigin)

    init {
        savedStateHandle.get<BeautyParams>(KEY_BUNDLE_CURRENT_BEAUTY_PARAMS)
            ?: BeautyParams(pathImage = imgPathOrigin)
    }

    /**
     * Width/height pairs that stay (0, 0) until setCurrentSize is first called.
     */
    var imgOriginSize = Pair(0, 0)
    var imgCurrentSize = Pair(0, 0)
    var imgBottomRect = Pair(0, 0)
    var isImageOrigin = true
        private set

    val pathSaved =
        savedStateHandle.getStateFlow("KEY_BUNDLE_BITMAP_ORIGIN", null as Uri?)


    /**
     * Every read goes back to saved state, so callers must assign a copy back for a change to
     * stick. When nothing is stored, each read builds a new default around imgPathOrigin.
     */
    var currentBeautyParams: BeautyParams
        get() {
            val params = savedStateHandle.get<BeautyParams>(KEY_BUNDLE_CURRENT_BEAUTY_PARAMS)
                ?: BeautyParams(pathImage = imgPathOrigin)
            return params
        }
        set(value) {
            savedStateHandle[KEY_BUNDLE_CURRENT_BEAUTY_PARAMS] = value
        }

    var styleGeneratedNames = ""
    var optionGeneratedNames = ""

    /**
     * Builds a pipe-separated list with no repeats. Starting from "", adding "a" gives "a", adding
     * "b" gives "a|b", and adding "a" again leaves it unchanged. The check is a substring match,
     * so "glow" is skipped if "glowing" is already in the list.
     */
    protected fun updateGeneratedNames(result: EditResult) {
        styleGeneratedNames += if (styleGeneratedNames.isEmpty()) result.styleGeneratedNames
        else if (!styleGeneratedNames.contains(result.styleGeneratedNames)) "|${result.styleGeneratedNames}"
        else ""
        optionGeneratedNames += if (optionGeneratedNames.isEmpty()) result.optionGeneratedNames
        else if (!optionGeneratedNames.contains(result.optionGeneratedNames)) "|${result.optionGeneratedNames}"
        else ""
    }

    /**
     * Only trackReportClick sets this to true, and nothing here sets it back to false.
     */
    private val reportedClicked = MutableStateFlow(false)
    val isReportedClicked: StateFlow<Boolean> = reportedClicked
    fun backClickFromOption() {
        moduleConfig.callbacks.onBackClickFromOption()
    }

    abstract fun onToolsSelected(tool: String?)

    /**
     * A purchase always allows the download. Otherwise the download is free while the daily count
     * is below the limit. At or over the limit it is blocked only when a reward flag is on. For
     * example, with a limit of 3, a count of 3 and the high flag set, the result is false; with
     * both flags off, it is true.
     */
    fun canDownAllFeatureFree(): Boolean {
        if (AppPurchase.getInstance().isPurchased) {
            return true
        }
        if (pref.countOptionDownOfDay < pref.numberFreeDownOption) {
            return true
        } else if (pref.isShowRewardOptionDownHigh || pref.isShowRewardOptionDownNormal) {
            return false
        } else {
            return true
        }
    }

    fun onDownload() {
        moduleConfig.callbacks.onDownload()
    }

    /**
     * The count only goes up while it is under the limit and a reward flag is on. With a limit of
     * 3, a count of 2 becomes 3, which equals the limit, so the reward ad starts loading just as
     * canDownAllFeatureFree begins returning false.
     */
    fun countDownSuccess(weakActivity: WeakReference<Activity>) {
        if (pref.countOptionDownOfDay < pref.numberFreeDownOption) {
            if (pref.isShowRewardOptionDownHigh || pref.isShowRewardOptionDownNormal) {
                pref.countOptionDownOfDay  = pref.countOptionDownOfDay + 1
                if (pref.countOptionDownOfDay==pref.numberFreeDownOption){
                    loadAdsRewardDown(weakActivity)
                }
            }
        }
    }

    fun clearEventStyleNames() {
        styleGeneratedNames = ""
        optionGeneratedNames = ""
    }

    /**
     * The value is a nullable Boolean, so null counts as not open.
     */
    fun isReportScreenOpened() = reportStateFlow.value.isOpenReportScreen == true
    fun isResultReported() = reportStateFlow.value.isReported

    fun onReportScreenOpen() {
        // isReported is set here and is not cleared when the screen closes.
        reportStateFlow.update { it.copy(isOpenReportScreen = true, isReported = true) }
    }

    fun onReportScreenClosed() {
        reportStateFlow.update { it.copy(isOpenReportScreen = false) }
    }

    fun onReportMessageShowed() {
        reportStateFlow.update { it.copy(isOpenReportScreen = null) }
    }

    /**
     * Returns null when there is no current path or the file is gone. Otherwise it returns the
     * repository's saved path, and only after the media scanner has indexed it.
     */
    suspend fun downloadImage(context: Context): String? {
        return if (currentImage.value.isEmpty() || !File(currentImage.value).exists()) null
        else imageRepo.downloadImage(currentImage.value)?.also { scanFile(context, it) }

    }

    suspend fun downloadImageInternal(context: Context): String? {
        return if (currentImage.value.isEmpty() || !File(currentImage.value).exists()) null
        else imageRepo.downloadImageToInternal(currentImage.value, context)
            ?.also { scanFile(context, it) }
    }

    private suspend fun scanFile(context: Context, imagePath: String) {
        // Suspends until the scanner callback resumes it. If the callback never fires, the
        // coroutine stays suspended until it is cancelled.
        suspendCancellableCoroutine { cont ->
            MediaScannerConnection.scanFile(
                context, arrayOf(imagePath), null
            ) { _, _ -> cont.resume(Unit) }
        }
    }

    /**
     * The screen counts as a result screen once any tool is flagged as edited.
     */
    fun isResultScreen() = toolsBeauty.value.any { it.isEdited }

    fun getOptionDownload(): String {
        // keys and values of the same unmodified HashMap iterate in matching order, so entries in
        // the two strings line up by position even though the order itself is unspecified.
        return optionMap.keys.joinToString(",")
    }

    fun getStyleDownload(): String {
        return optionMap.values.joinToString(",")
    }

    /**
     * Maps each option's parameter name to its latest style. A later result for the same option
     * replaces the earlier style.
     */
    private val optionMap = HashMap<String, String>()
    fun setEditResult(editResult: EditResult) {
        savedStateHandle["KEY_BUNDLE_PATH_IMAGE_WAS_GEN"] = editResult.imagePath
        updateGeneratedNames(editResult)
        // An entry is recorded only when both the option and its param are non-empty.
        if (editResult.option.isNotEmpty() && editResult.param.isNotEmpty()) {
            optionMap[editResult.option.toBeautyOptionParam()] = editResult.style
        }

        // Unknown options leave currentBeautyParams unchanged. "skin" writes to the smooth field.
        when (editResult.option) {
            "v line" -> currentBeautyParams = currentBeautyParams.copy(vLine = editResult.param)
            "eyes" -> currentBeautyParams = currentBeautyParams.copy(eyes = editResult.param)
            "lips" -> currentBeautyParams = currentBeautyParams.copy(lips = editResult.param)
            "skin" -> currentBeautyParams = currentBeautyParams.copy(smooth = editResult.param)
            "smile" -> currentBeautyParams = currentBeautyParams.copy(smile = editResult.param)
            "teeth" -> currentBeautyParams = currentBeautyParams.copy(teeth = editResult.param)
            "denoise" -> currentBeautyParams = currentBeautyParams.copy(denoise = editResult.param)
        }

        // Mark the last selected tool as edited
        val newList = toolsBeauty.value.map {
            // Matches against the tool saved by setLastToolsSelected, so this marks that tool as
            // edited.
            if (it.tag == getLastToolsSelected()) it.copy(isEdited = true) else it
        }
        savedStateHandle["list_tools_beauty"] = newList
    }

    fun setImagePathChangePhoto(path: String?, source: String?) {
        // The subclass hook runs before any state changes. A null path is still written to the
        // origin key, but everything else is left as it was.
        onChangePhoto(path, source)
        savedStateHandle["KEY_BUNDLE_PATH_IMAGE_ORIGIN"] = path
        if (path != null) {
            currentBeautyParams = currentBeautyParams.copy(pathImage = path)
            clearEventStyleNames()
            savedStateHandle["KEY_BUNDLE_PATH_IMAGE_WAS_GEN"] = path
            optionMap.clear()
        }
    }

    fun setCurrentSize(width: Int, height: Int, horizontal: Int, vertical: Int) {
        // Only the first call records the origin size and the bottom rect. isImageOrigin is never
        // set back to true here, so later calls update only the current size.
        if (isImageOrigin) {
            imgOriginSize = width to height
            isImageOrigin = false
            imgBottomRect = horizontal to vertical
        }
        imgCurrentSize = width to height
    }

    fun getLastToolsSelected() = savedStateHandle.get<String>("last_tools_selected")

    fun setLastToolsSelected(tools: String?) {
        // The tool is saved before the subclass is notified, so onToolsSelected already sees it
        // through getLastToolsSelected.
        savedStateHandle["last_tools_selected"] = tools
        onToolsSelected(tools)
    }

    open fun onShowExitPopup() {}

    open fun onExit(isExit: Boolean) {}

    abstract fun onDownloadComplete(success: Boolean, isFromExit: Boolean, failReason: String? = null)

    abstract fun onBackClick(screen: String)

    abstract fun onBack(imageSaved: String?, screen: String)

    abstract fun onChangePhoto(path: String?, source: String?)

    open fun onShowChangePhotoPopup() {}

    open fun onConfirmChangePhoto(status: String) {}

    abstract fun onChangePhotoClick()

    fun loadAdsRewardDown(weakActivity: WeakReference<Activity>) {
        rewardAdUtils.loadRewardDownOption(weakActivity)
    }

    fun showAdsRewardDown(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        rewardAdUtils.showRewardDownOption(weakActivity, onNextAction)
    }

    fun showAdsRewardGen(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        rewardAdUtils.showRewardGenOption(weakActivity, onNextAction)
    }

    fun fetchToolsBeauty() {
        // The flow is collected inside viewModelScope until the ViewModel is cleared, and each
        // emission replaces the whole list. Calling this a second time starts a second collector.
        viewModelScope.launch {
            getListToolsBeautyModel()
        }
    }

    private suspend fun getListToolsBeautyModel() {
        beautyRepository.getListToolsBeautyModel().collect { updateToolsBeauty(it) }
    }

    private fun updateToolsBeauty(list: List<ToolsBeautyModel>) {
        savedStateHandle["list_tools_beauty"] = list
    }

    fun trackBack(imageSaved: String?) {
        // Passes "result" once any tool has been edited, and "beautify" otherwise.
        val stage = if (isResultScreen()) "result" else "beautify"
        onBack(imageSaved, stage)
    }

    fun trackBackClick() {
        if (!isResultScreen()) {
            onBackClick("beautify")
        } else {
            onBackClick("result")
        }
    }

    fun trackChangePhotoClick() {
        onChangePhotoClick()
    }

    fun trackConfirmExit(isExit: Boolean) {
        onExit(isExit)
    }

    fun trackShowExitPopup() {
        onShowExitPopup()
    }

    fun trackShowChangePhotoPopup() {
        onShowChangePhotoPopup()
    }

    fun trackReportClick() {
        reportedClicked.value = true

    }

    fun trackConfirmChangePhoto(status: String) {
        onConfirmChangePhoto(status)
    }

    fun trackDownload(status: String, failReason: String? = null, fromExit: Boolean = false) {
        // Only the exact status "success" is reported as a success.
        onDownloadComplete(status == "success", fromExit, failReason)
    }
}

/*
 * Holds the state of the clothes and hair editing screen: the style catalog, the selected
 * category, and the path and status of the generated image. The init block resets the failure
 * counters and starts collecting the remote catalog. changeRenviLio sets the status to Loading and
 * looks up the chosen style. It then checks the network on the IO dispatcher and calls the AI
 * repository. Success stores the new path, Error stores a message, and both outcomes are logged.
 * The caller must first call onStyleSelectedChanged with a category name and
 * updateTypeScreenCurrent, since generation reads tagStyleSelected and isHairFeature.
 */
package com.elrino.vslclothes.ui.editclothes

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ads.control.billing.AppPurchase
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.vslclothes.VslClothesConfig
import com.elrino.vslclothes.VslClothesManager
import com.elrino.vslclothes.data.pref.SharePref
import com.elrino.vslclothes.data.repository.IDataUiRepo
import com.elrino.vslclothes.extension.capitalizeFirstLetter
import com.elrino.vslclothes.extension.formatDressName
import com.elrino.vslclothes.extension.isNetworkAvailable
import com.elrino.vslclothes.model.clothes.StylesClothesModel
import com.elrino.vslclothes.model.clothes.ToolsClothesModel
import com.elrino.vslclothes.util.RewardAdUtils
import com.elrino.vslclothes.util.analytics.EventTimeTracker
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class VslClothesViewModel(
    savedStateHandle: SavedStateHandle,
    private val dataUiRepo: IDataUiRepo,
    private val aiServiceRepository: ClothesRepository,
    private val rewardAdUtils: RewardAdUtils,
    private val pref: SharePref,
) : ViewModel() {
    /**
     * Reads the source image path from the saved state key "path_image_origin". The value is null
     * when the key is absent, and generation then sends an empty path.
     */
    val imagePathOriginStateFlow =
        savedStateHandle.getStateFlow<String?>("path_image_origin", null)

    /**
     * Keeps both the display list, with capitalized categories and formatted names, and the raw
     * list. Lookups by id and category only search the raw list.
     */
    private val _beautyDataUiState = MutableStateFlow(
        BeautyDataState(
            beautyDataState = emptyList(), beautyDataOriginState = emptyList(),
        ),
    )
    val optionUiState = _beautyDataUiState.asStateFlow()

    /**
     * The image path is read once at construction and later replaced by each result path. The
     * status stays null until the first generation.
     */
    private val _torviNorState = MutableStateFlow(
        BeautyState(imagePath = imagePathOriginStateFlow.value ?: "", status = null),
    )
    val torviNorState = _torviNorState.asStateFlow()

    /**
     * Until a category name is stored here that equals a raw category, getDataById finds nothing
     * and changeRenviLio ends in Error.
     */
    private val _dataSelectedUiState = MutableStateFlow(
        DataSelectedState(tagStyleSelected = ""),
    )
    val dataSelectedUiState = _dataSelectedUiState.asStateFlow()

    /**
     * Reassigned to the first raw category on every catalog emission.
     */
    var currentToolClothes: ToolsClothesModel? = null
    /**
     * Chooses which free counter, limit and reward ad countGenFree uses. It is only set through
     * updateTypeScreenCurrent.
     */
    var isHairFeature = false
    var styleToolsModel: StylesClothesModel? = null
    var positionClicked: Int? = null
    var isShowMessage = false
    private var _isReportedState = false
    val isReportedState: Boolean
        get() = _isReportedState

    /**
     * Collection in getOption is launched, not awaited, so the catalog is still empty when
     * construction returns.
     */
    init {
        pref.countNumberHairGenFailure = 0
        pref.countNumberOutfitGenFailure = 0
        getOption()
        rewardAdUtils.checkDate()
    }

    fun setIsReportedState(isReported: Boolean) {
        _isReportedState = isReported
    }

    // Preloads the reward ad once the free generation quota has just been used up
    private fun countGenFree(weakActivity: WeakReference<Activity>) {
        // The counter only grows while free generation is allowed. Example: with a limit of 3 and
        // a count of 2, the count reaches 3, which equals the limit, so the hair reward ad loads.
        // With a reward flag on, the next call sees 3 >= 3 and neither counts nor loads.
        if (isHairFeature) {
            if (canGenHairFree()) {
                pref.countNumberGenHairFree++
                if (pref.countNumberGenHairFree == pref.numberFreeGenHair) loadAdsRewardHair(
                    weakActivity
                )
            }
        } else {
            if (canGenOutfitFree()) {
                pref.countNumberGenOutfitFree++
                if (pref.countNumberGenOutfitFree == pref.numberFreeGenOutfit) loadAdsRewardOutfit(
                    weakActivity
                )
            }
        }
    }

    private fun getOption() {
        viewModelScope.launch {
            // Every emission replaces the whole catalog state.
            dataUiRepo.getDataStyleFromRemote().collect { styleData ->
                val toolsClothesModels = styleData.map { categoryModel ->
                    val categoryName = categoryModel.category.capitalizeFirstLetter()
                    val stylesClothesModels = categoryModel.items.map { item ->
                        StylesClothesModel(
                            id = item.id,
                            displayName = item.displayName.formatDressName(),
                            thumbnail = item.thumbnail,
                        )
                    }
                    ToolsClothesModel(
                        category = categoryName,
                        items = stylesClothesModels,
                    )
                }

                this@VslClothesViewModel._beautyDataUiState.value = BeautyDataState(
                    beautyDataState = toolsClothesModels,
                    beautyDataOriginState = styleData,
                )

                currentToolClothes = this@VslClothesViewModel.optionUiState.value.beautyDataOriginState[0]
            }
        }
    }

    /**
     * Only the status changes; the image path is kept.
     */
    private fun onUiStateChanged(uiState: UiState<Boolean>) {
        _torviNorState.update {
            it.copy(status = uiState)
        }
    }

    /**
     * typeOption only picks the log key, while the click report uses isHairFeature.
     */
    fun changeRenviLio(activity: Activity, stylesClothesModel: StylesClothesModel, typeOption: String) {
        onUiStateChanged(
            UiState.Loading,
        )

        val weakActivity = WeakReference(activity)

        // Marks the start time that logGenerateResult turns into a duration.
        EventTimeTracker.getInstance().markEventStartTime("generate_result")

        // Looks the style up only inside the currently selected category. If it is not found, the
        // method returns before any request or result log, and the status is set to Error.
        val categoryName = getDataById(stylesClothesModel.id)?.displayName ?: run {
            onUiStateChanged(UiState.Error(null))
            return
        }

        VslClothesManager.configClothes.actionConfig.onGenClothesClick(
            if (isHairFeature) "hair" else "outfit",
            dataSelectedUiState.value.tagStyleSelected,
            categoryName,
        )

        // MutableStateFlow updates are thread-safe, so the status can be set from the IO thread.
        // countGenFree is switched to Main because it starts ad loading with the activity.
        viewModelScope.launch(Dispatchers.IO) {
            val isNetworkAvailable =
                isNetworkAvailable(VslClothesConfig.application)
            if (!isNetworkAvailable) {
                onUiStateChanged(UiState.Error(ERROR_NETWORK))
                logGenerateResult(
                    typeOption = typeOption,
                    status = "failed",
                    errorMsg = "no_internet_connection",
                    stylesClothesModel = stylesClothesModel
                )
                return@launch
            }

            // The request takes the selected category as style and the found item's displayName as
            // content.
            val responseState = aiServiceRepository.genClothesChangingAi(
                file = imagePathOriginStateFlow.value ?: "",
                style = _dataSelectedUiState.value.tagStyleSelected,
                contentStyle = categoryName,
            )
            when (responseState) {
                is ResponseState.Success<File> -> {
                    // Success stores the result path first and then sets Success(true). Free usage
                    // is only counted on success.
                    onResultFileChanged(responseState.data!!.path)
                    withContext(Dispatchers.Main) { countGenFree(weakActivity = weakActivity) }

                    logGenerateResult(
                        typeOption, "success", "", stylesClothesModel = stylesClothesModel
                    )
                }

                is ResponseState.Error -> {
                    // Code 400 is logged as inappropriate_result, and any other code, such as 500,
                    // as server_not_responding. The UI gets the exception message, which may be
                    // null.
                    val errorMsg =
                        if (responseState.code == 400) "inappropriate_result" else "server_not_responding"
                    onUiStateChanged(UiState.Error(responseState.exception?.message))

                    logGenerateResult(
                        typeOption = typeOption,
                        status = "failed",
                        errorMsg = errorMsg,
                        stylesClothesModel = stylesClothesModel
                    )
                }
            }
        }
    }

    private fun logGenerateResult(
        typeOption: String,
        status: String,
        errorMsg: String,
        stylesClothesModel: StylesClothesModel
    ) {
        // Only the exact string "Hair" maps to hair; "hair" or anything else maps to outfit.
        val typeKey = if (typeOption == "Hair") "hair" else "outfit"
        // The item is looked up again against the category selected now. If the category changed
        // since the click, the lookup fails and nothing is logged.
        VslClothesManager.configClothes.actionConfig.logGenerateResult(
            typeKey,
            getDataById(stylesClothesModel.id)?.displayName ?: return,
            stylesClothesModel.displayName,
            status,
            errorMsg,
            EventTimeTracker.getInstance()
                .calculateEventDurationInMillis("generate_result")
        )
    }

    /**
     * Searches only the category whose raw name equals tagStyleSelected, so an id that exists in
     * another category returns null.
     */
    fun getDataById(id: String): StylesClothesModel? {
        val currentCategory = _dataSelectedUiState.value.tagStyleSelected
        return _beautyDataUiState.value.beautyDataOriginState.find { it.category == currentCategory }?.items?.find { it.id == id }
    }

    fun loadAdsRewardHair(weakActivity: WeakReference<Activity>) =
        rewardAdUtils.loadRewardGenHair(weakActivity)

    fun loadAdsRewardOutfit(weakActivity: WeakReference<Activity>) =
        rewardAdUtils.loadRewardGenOutfit(weakActivity)

    /**
     * Sets the path before the status, so observers of Success already see the new image.
     */
    fun onResultFileChanged(resultImagePath: String) {
        _torviNorState.update {
            it.copy(imagePath = resultImagePath)
        }
        onUiStateChanged(UiState.Success(true))
    }

    fun onStyleSelectedChanged(styleSelected: String) {
        _dataSelectedUiState.update {
            it.copy(tagStyleSelected = styleSelected)
        }
    }

    fun setTypeToolsSelected(styleToolsModel: StylesClothesModel, positionClicked: Int) {
        this.styleToolsModel = styleToolsModel
        this.positionClicked = positionClicked
    }

    /**
     * A purchase always allows free generation. Otherwise it is blocked only when a hair reward
     * flag is on and the count has reached the limit. With both flags off, any count returns true.
     */
    fun canGenHairFree(): Boolean {
        if (AppPurchase.getInstance().isPurchased) return true
        return !((pref.isShowRewardHairNormal || pref.isShowRewardHairHigh) &&
                pref.countNumberGenHairFree >= pref.numberFreeGenHair)
    }

    /**
     * Same rule as canGenHairFree, using the outfit flags, counter and limit.
     */
    fun canGenOutfitFree(): Boolean {
        if (AppPurchase.getInstance().isPurchased) return true
        return !((pref.isShowRewardOutfitNormal || pref.isShowRewardOutfitHigh) &&
                pref.countNumberGenOutfitFree >= pref.numberFreeGenOutfit)
    }

    companion object {
        const val ERROR_NETWORK = "Network error occurred"
    }

    /**
     * Passes onNextAction straight to the reward helper, which decides when to call it.
     */
    fun showAdRewardHair(
        weakActivity: WeakReference<Activity>,
        onNextAction: () -> Unit
    ) {
        rewardAdUtils.showRewardGenHair(weakActivity, onNextAction)
    }

    /**
     * Outfit counterpart of showAdRewardHair, with the same pass-through of onNextAction.
     */
    fun showAdsRewardOutfit(
        weakActivity: WeakReference<Activity>,
        onNextAction: () -> Unit
    ) {
        rewardAdUtils.showRewardGenOutfit(weakActivity, onNextAction)
    }

    /**
     * Matches "Hair" exactly, so null or any other value selects outfit.
     */
    fun updateTypeScreenCurrent(screenCurrent: String?) {
        isHairFeature = screenCurrent == "Hair"
    }
}

/*
 * Backs the all-feature screen with one state flow, seeded from the config objects at construction
 * and kept in step with the common config's current and original image flows. It filters the
 * feature menu by config flags and passes each click on to the config callbacks with the image
 * path to use: the result if it is non-empty, otherwise the original. Downloading copies that
 * image to the gallery on the IO dispatcher, then on the main thread counts a free download and
 * calls the config callback with the gallery path, or null on failure. The daily download counter
 * and free limit in prefs are shared by the counting step and canGenFreeAds.
 */
package com.elrino.beauty_full.internal.ui.activity.all_feature

import android.app.Activity
import android.content.Context
import android.os.Environment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ads.control.billing.AppPurchase
import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig
import com.elrino.beauty_full.api.config.VslBeautyFullConfig
import com.elrino.beauty_full.api.model.VslBeautyFullCategoryFeature
import com.elrino.beauty_full.internal.ui.design_system.CustomColorScheme
import com.elrino.beauty_full.utils.BeautyFullLogger
import com.elrino.beauty_full.utils.Features
import com.elrino.beauty_full.utils.RewardAdUtils
import com.elrino.beauty_full.utils.analytics.BeautyFullEventTimeTracker
import com.elrino.beauty_full.utils.ext.openEmail
import app.media2.MediaStoreHelper
import com.elrino.beauty_full.utils.pref.SharePref
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class AllFeatureViewModel(
    private val beautyFullConfig: VslBeautyFullConfig,
    private val commonConfig: VslBeautyFullCommonConfig,
    private val savedStateHandle: SavedStateHandle,
    private val mediaStore: MediaStoreHelper,
    private val rewardAdUtils: RewardAdUtils,
    private val pref: SharePref,
) : ViewModel() {
    /**
     * Only this class writes the state; the screen reads it through uiState.
     */
    private val _uiState = MutableStateFlow(BeautyFeatureUiState())
    val uiState: StateFlow<BeautyFeatureUiState> = _uiState.asStateFlow()

    fun onClickNavigationBack(context: Activity) {
        beautyFullConfig.onClickNavigationBack(context)
    }

    /**
     * Seeding here means the first state already has the buttons and both image paths before the
     * combine collector runs. The menu arrives later, from getFeatureItems on a background
     * coroutine.
     */
    init {
        rewardAdUtils.checkDate()
        _uiState.update {
            it.copy(
                backButton = beautyFullConfig.backButton,
                downloadButton = beautyFullConfig.downloadButton,
                changeImageButton = beautyFullConfig.changeImageButton,
                imageOrigin = commonConfig.originalImage.value,
                imageResult = commonConfig.currentImage.value
            )
        }

        // Emits a pair whenever either path changes, so the state always holds the latest original
        // and result together. The collector lives in viewModelScope and stops when the ViewModel
        // is cleared.
        commonConfig.currentImage
            .combine(commonConfig.originalImage) { current, original ->
                current to original
            }
            .onEach { (current, original) ->
                _uiState.update {
                    it.copy(
                        imageOrigin = original,
                        imageResult = current
                    )
                }

            }.launchIn(viewModelScope)
        getFeatureItems()
    }

    /**
     * Set only by onFeatureItemClick; nothing in this class reads it.
     */
    var featureSelected: VslBeautyFullCategoryFeature? = null

    fun onBackStack(context : Activity){
        beautyFullConfig.onBackStack(context)
    }

    /**
     * Counts only while under the daily free limit and only when a reward mode is on. Example:
     * with a limit of 3 and a count of 2, the count becomes 3, equals the limit, and a reward ad
     * is loaded. With both reward flags off, the count never moves.
     */
    private fun countNumberDownSuccess(
        weakActivity: WeakReference<Activity>
    ) {
        if (pref.countAllFeatureDownOfDay < pref.numberAllFeatureDownFreeOfDay) {
            if (pref.isShowRewardAllFeatureNormal || pref.isShowRewardAllFeatureHigh) {
                pref.countAllFeatureDownOfDay++
                if (pref.countAllFeatureDownOfDay == pref.numberAllFeatureDownFreeOfDay) {
                    rewardAdUtils.loadRewardGenAllFeature(weakActivity)
                }
            }
        }
    }

    /**
     * The default filename takes a fresh timestamp on each call. If the activity is already gone,
     * nothing happens. The config callback runs whether or not the save worked, but the
     * free-download count rises only when a path came back.
     */
    fun onClickDownload(
        weakActivity: WeakReference<Activity>,
        filename: String = "image_${System.currentTimeMillis()}.jpg"
    ) {
        val context = weakActivity.get()
        if (context != null) {
            viewModelScope.launch(Dispatchers.IO) {
                val path = saveImage(context, filename)
                withContext(Dispatchers.Main) {
                    if (path != null) {
                        countNumberDownSuccess(weakActivity)
                    }
                    beautyFullConfig.onClickDownload(context, path)
                }
            }
        }
    }
    /**
     * Returns null if the source file is missing or the gallery save throws. The path it returns
     * is built from the external storage root, the save folder name and the filename, rather than
     * taken from the save call.
     */
    private suspend fun saveImage(
        context: Context,
        filename: String = "image_${System.currentTimeMillis()}.jpg"
    ): String? = withContext(Dispatchers.IO) {
        val currentState = uiState.value
        // An empty result path falls back to the original, the same rule that share and feature
        // clicks use.
        val imagePath = currentState.imageResult.takeIf { it.isNotEmpty() } ?: currentState.imageOrigin

        try {
            val file = File(imagePath)

            // Kiểm tra file tồn tại không
            if (!file.exists()) {
                BeautyFullLogger.d("ContentResolver", "File does not exist: ${file.absolutePath}")
                return@withContext null
            }

            // Lưu vào gallery
            mediaStore.saveImageToGallery(
                context.applicationContext,
                file,
                filename
            )

        } catch (e: Exception) {
            BeautyFullLogger.d("ContentResolver","error when save image : ${e.message}")
            return@withContext null
        }
        // A separate try, so a failure while building the path also returns null, even though the
        // image was already saved.
        try {
            // Trả về đường dẫn file trong Gallery
                return@withContext Environment.getExternalStorageDirectory().absolutePath + "/" + mediaStore.getFolderImageSave() + "/" + filename
        }catch (e :Exception){
            BeautyFullLogger.d("ContentResolver","error when save image : ${e.message}")
            return@withContext null
        }
    }

    /**
     * The config callback and the reported flag both happen before the saved-state lookup. So when
     * KEY_IMAGE_RESULT is absent, the exception is thrown after the state already shows the image
     * as reported.
     */
    fun onClickReport(context: Activity) {
        beautyFullConfig.onClickReport(context)
        _uiState.update {
            it.copy(
                isReported = true
            )
        }
        context.openEmail(
            beautyFullConfig.emailReport,
            savedStateHandle.get<String>(KEY_IMAGE_RESULT) ?: throw IllegalArgumentException("Need image result"),
            beautyFullConfig.appName + " - Beauty full",
            commonConfig.authority
        )
    }

    /**
     * True when under the daily limit, or when neither reward mode is on, or when the user has
     * purchased. Example: a count of 3, a limit of 3, normal reward on and no purchase gives
     * false.
     */
    fun canGenFreeAds(): Boolean {
       return pref.countAllFeatureDownOfDay < pref.numberAllFeatureDownFreeOfDay || ((!pref.isShowRewardAllFeatureNormal && !pref.isShowRewardAllFeatureHigh) || AppPurchase.getInstance().isPurchased)
    }

    /**
     * The when covers every category with no else, so a new category must be given a flag here
     * before this compiles. Each call filters again using the current flags.
     */
    fun getFeatureItems() {
        viewModelScope.launch(Dispatchers.Default) {
            val featureItems = Features.menu.filter { item ->
                when (item.categoryBeauty) {
                    VslBeautyFullCategoryFeature.OUT_FIT -> beautyFullConfig.isShowOutfitFeature
                    VslBeautyFullCategoryFeature.BEAUTIFY -> beautyFullConfig.isShowBeautifyFeature
                    VslBeautyFullCategoryFeature.AI_ENHANCE -> beautyFullConfig.isShowEnhanceFeature
                    VslBeautyFullCategoryFeature.AI_EXPAND -> beautyFullConfig.isShowExpandFeature
                    VslBeautyFullCategoryFeature.HAIRSTYLE -> beautyFullConfig.isShowHairFeature
                    VslBeautyFullCategoryFeature.AI_FITTING -> beautyFullConfig.isShowFittingFeature
                    VslBeautyFullCategoryFeature.AI_REMOVE -> beautyFullConfig.isShowRemoveFeature
                }
            }

            _uiState.update {
                it.copy(
                    featureItems = featureItems
                )
            }
        }
    }

    fun onClickShare(context: Activity) {
        val currentState = uiState.value
        val imagePath = currentState.imageResult.takeIf { it.isNotEmpty() } ?: currentState.imageOrigin
        beautyFullConfig.onClickShare(context, imagePath)
    }

    /**
     * Records the choice, then passes along the time measured for the "choose_feature" event by
     * the shared tracker.
     */
    fun onFeatureItemClick(context: Activity, item: VslBeautyFullCategoryFeature) {
        featureSelected = item
        val currentState = uiState.value
        val imagePath = currentState.imageResult.takeIf { it.isNotEmpty() } ?: currentState.imageOrigin
        beautyFullConfig.onFeatureItemClick(
            context, item, imagePath,
            BeautyFullEventTimeTracker.getInstance()
                .calculateEventDurationInMillis("choose_feature")
        )
    }

    /**
     * Loads the reward ad on request, apart from the automatic load in countNumberDownSuccess.
     */
    fun loadAdsReward(weakActivity: WeakReference<Activity>){
        rewardAdUtils.loadRewardGenAllFeature(weakActivity)
    }

    /**
     * oneNextAction is handed straight to the ad helper, which decides when it runs.
     */
    fun showAdsReward(weakActivity: WeakReference<Activity>,oneNextAction: ()->Unit) {
        rewardAdUtils.showRewardGenAllFeature(weakActivity,oneNextAction)
    }

    /**
     * Only the share button's gradient colours change; every other field is copied as it is.
     */
    fun updateThemeColors(colorScheme: CustomColorScheme) {
        _uiState.update { currentState ->
            currentState.copy(
                shareButton = currentState.shareButton.copy(
                    startColor = colorScheme.shareStartColor,
                    endColor = colorScheme.shareEndColor
                )
            )
        }
    }

    /**
     * Keys for saved state; this class reads only KEY_IMAGE_RESULT, in onClickReport.
     */
    companion object {
        const val KEY_OPTION_RESULT = "key_option_result"
        const val KEY_FEATURE_RESULT = "key_feature_result"
        const val KEY_STYLE_LIST_RESULT = "key_style_list_result"
        const val KEY_IS_CHANGE_PHOTO = "key_is_change_photo"
        const val KEY_IMAGE_ORIGIN = "key_image_origin"
        const val KEY_IMAGE_RESULT = "key_image_result"
    }
}

/*
 * Holds the state of the hair and outfit generation screen, and decides when reward ads gate a
 * generation. Category lists stream from dataUiRepo into beautyDataState, and the chosen tag sits
 * in dataSelectState. findItemById joins the two to resolve an item, which GenerateClothesAction
 * reads before calling aiServiceRepository. Results come back through updateResultImagePath and
 * updateStatus into beautyState. Free-generation counters and ad flags are read from
 * pref.sharePref, and the selection and origin path are kept in the SavedStateHandle.
 */
package app.beauty4

import android.app.Activity
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alledor.styles.StyleDependencies
import app.ads.AdManager
import app.ads7.AdHelper
import app.clothes.ClothesPrefs
import app.common.HashCombiner
import app.feature.FeatureBehavior
import app.setup.ClothesConfig
import app.style3.StylesClothesModel
import app.style3.ToolsClothesModel
import app.tracking.EventTracker
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import prefs.AdFlagPrefs

class BeautyViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dataUiRepo: StyleDependencies,
    val aiServiceRepository: ClothesRepository,
    private val rewardAdUtils: AdHelper,
    private val pref: ClothesPrefs
) : ViewModel() {

    private val configLazy = lazy {
        ClothesConfig()
    }

    private val analyticsLazy = lazy {
        AdFlagPrefs()
    }

    fun getAnalytics(): AdFlagPrefs = analyticsLazy.value
    /**
     * Backed by the saved-state key path_image_origin, so it stays null until that key is set.
     */
    val originImagePath: StateFlow<String?> = savedStateHandle.getStateFlow<String?>("path_image_origin", null)

    /**
     * Restored from beauty_data when present; otherwise it holds two empty lists until the loader
     * in init emits.
     */
    private val beautyDataState =
        MutableStateFlow<BeautyDataState>(savedStateHandle.get<BeautyDataState>("beauty_data") ?: BeautyDataState(emptyList(),emptyList()))
    val dataSelectState =
        MutableStateFlow<DataSelectedState>(savedStateHandle.get<DataSelectedState>("data_select_state") ?: DataSelectedState("" ))

    val beautyDataFlow = beautyDataState.asStateFlow()

    /**
     * The origin path is read only once, at construction, so a path set later is not copied here.
     */
    private val beautyState =
        MutableStateFlow<BeautyState>(BeautyState(originImagePath.value ?: "", null))
    val beautyStateFlow = beautyState.asStateFlow()
    val dataSelectFlow = dataSelectState.asStateFlow()

    var isLoading = false
    var isProcessing = false
    var isInitialized = false
    var currentItem: StylesClothesModel? = null

    var selectedIndex: Int? = null
    var selectedCategory: ToolsClothesModel? = null


    companion object {
        /**
         * Reports only when the item is found in the selected category. Type Hair maps to hair,
         * and any other value, such as Outfit, maps to outfit.
         */
        fun trackGenerateResult(viewModel: BeautyViewModel, type: String,result:String,result_error :String,itemTmp: StylesClothesModel){
            val typeTmp =
                if (type == "Hair") "hair" else "outfit"

            viewModel.findItemById(itemTmp.id)?.let {
                com.bumptech.glide.d.c.actionConfig.onGenerateResult.invoke(
                    typeTmp,"",it.displayName,result,result_error, EventTracker.instance.get()
                        .getLastTrackTime("generate_result"))
            }
        }
    }

    /**
     * Returns true while free hair generations remain, or when both hair flags are false; after
     * that it defers to FeatureBehavior.showReward(). With defaults, count 0 < 1 free time gives
     * true, and after one counted generation 1 >= 1 hands off.
     */
    fun shouldShowHairReward():Boolean{
        with(pref.sharePref){
            val hairActive = getBoolean("show_442_gen_o_reward",true) || getBoolean("show_442_gen_o_reward_high",true)
            if(hairActive){
                if(getInt("count_number_gen_hair_free",0) >= getInt("hair_gen_free_times",1)){
                    return FeatureBehavior.showReward()
                }else{
                    return true
                }
            }else{
                return true
            }
        }
    }

    /**
     * Same rule as shouldShowHairReward, using the outfit flags, counter and free-times keys.
     */
    fun shouldShowOutfitReward():Boolean{
        with(pref.sharePref){
            val outfitActive = getBoolean("show_outfit_gen_o_reward",true) || getBoolean("show_outfit_gen_o_reward_high",true)
            if(outfitActive){
                if(getInt("count_number_gen_outfit_free",0) >= getInt("outfit_gen_free_times",1)){
                    return FeatureBehavior.showReward()
                }else{
                    return true
                }
            }else{
                return true
            }
        }
    }

    /**
     * Shows or loads through rewardAdUtils when AdManager already holds a ready ad, or when the
     * fetched reward is absent or not ready. Otherwise it only stores that reward in
     * AdManager.cachedAd. It returns quietly if the activity is gone.
     */
    fun showHairRewardAd(weakActivity: WeakReference<Activity>) {
        val appInstance = rewardAdUtils
        val reward = com.bumptech.glide.d.m()
        val localCachedAd = AdManager.cachedAd
        if ((localCachedAd != null && localCachedAd.isReady()) || (reward == null || !reward.isReady())) {
            val activity = weakActivity.get() ?: return
            val getSharedPreferences = appInstance.pref.sharePref
            appInstance.showOrLoadAd(
                activity,
                getSharedPreferences.getBoolean("show_442_gen_o_reward_high", true),
                getSharedPreferences.getBoolean("show_442_gen_o_reward", true)
            )
            return
        }
        AdManager.cachedAd = reward
    }

    /**
     * Outfit counterpart of showHairRewardAd; only the two preference keys differ.
     */
    fun showOutfitRewardAd(weakActivity: WeakReference<Activity>) {
        val appInstance = rewardAdUtils
        val reward = com.bumptech.glide.d.m()
        val localCachedAd = AdManager.cachedAd
        if ((localCachedAd != null && localCachedAd.isReady()) || (reward == null || !reward.isReady())) {
            val activity = weakActivity.get() ?: return
            val getSharedPreferences = appInstance.pref.sharePref
            appInstance.showOrLoadAd(
                activity,
                getSharedPreferences.getBoolean("show_outfit_gen_o_reward_high", true),
                getSharedPreferences.getBoolean("show_outfit_gen_o_reward", true)
            )
            return
        }
        AdManager.cachedAd = reward
    }

    /**
     * Both failure counters are zeroed each time a view model is created, before loading starts.
     */
    init {
        //for gen style hair/outfit
        pref.sharePref.edit {
            putInt("count_number_hair_gen_failure",0)
        }
        pref.sharePref.edit {
            putInt("count_number_outfit_gen_failure",0)
        }

        // Each emission overwrites both lists with the same value, so the adapter list is reset to
        // the origin list every time.
        viewModelScope.launch {
            dataUiRepo.loadResourceClothes().collect {
                beautyDataState.update { beautyData ->
                    beautyData.copy(
                        beautyFormatToAdapterState = it,
                        beautyDataOriginState = it
                    )
                }
            }
        }

        //handle reset counter every day
        rewardAdUtils.handleResetCounterGenLimitEveryDay()
    }

    /**
     * Searches the origin list, not the adapter list, and only inside the category whose name
     * equals the selected tag.
     */
    fun findItemById(id:String):StylesClothesModel?{
        val tagSelect = dataSelectState.value.tagStyleSelected
        // Returns null when no category matches the selected tag, for
        // example while the tag is still empty or before the data has loaded.
        return beautyDataState.value.beautyDataOriginState.firstOrNull{ it.category == tagSelect }?.items?.find { it.id == id }
    }

    /**
     * The path is set before the status, so an observer that sees Success already reads the new
     * path.
     */
    fun updateResultImagePath(resultImagePath: String) {
        beautyState.update { beauty -> beauty.copy(resultImagePath = resultImagePath) }
        updateStatus(app.beauty4.Success())
    }

    fun selectStyle(styleSelected: String) {
        dataSelectState.update { it.copy(tagStyleSelected = styleSelected) }
        savedStateHandle["data_select_state"] = dataSelectState.value
    }

    /**
     * Null clears the status. An equal status, such as a second Success, leaves the state
     * unchanged, so nothing is emitted.
     */
    fun updateStatus(status: HashCombiner?) {
        beautyState.update { beauty -> beauty.copy(status = status) }
    }
}

/*
 * Keeps the art-premium editing state: style categories read once from ElnoNexStyleRepository, the
 * selected style, and a BeautyState flow that observers read. updateStyle sends the origin image
 * and the style's prompt to the repository, then records the result in the state, in counters in
 * AdFlagPrefs and in analytics events. shouldShowRewardForGeneration compares the stored
 * generation count with the free allowance. executeReward shows a reward ad before running a
 * callback, and it needs setActivity to have been called first.
 */
package app.elnonex

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics5.EventLogger
import art.premium.StyleCategory
import art.premium.StyleItem
import billing.purchase.BillingLog
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApRewardItem
import com.elrino.aigenerate.network.repository.aiartpremium.AlleDorPremiumRepository
import com.elrino.aigenerate.network.response.ResponseState
import elnonex.HandlerState
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import prefs.AdFlagPrefs
import templates.ElnoNexStyleRepository

internal class ElnoNexViewModel(
        internal val artRepository: AlleDorPremiumRepository,
        private val savedStateHandle: SavedStateHandle,
        @JvmField val dataUiRepo: ElnoNexStyleRepository,
        private val pref: AdFlagPrefs,
    ) : ViewModel() {
        /**
         * Starts from the saved-state entry path_image_origin; when it is absent, pathImageOrigin
         * is null and updateStyle stops early for every style.
         */
        @JvmField
        val mutableState = MutableStateFlow(BeautyState(pathImageOrigin = savedStateHandle["path_image_origin"]))
        val state: StateFlow<BeautyState> = mutableState.asStateFlow()
        val savedStateHolder = SavedStateHolder(savedStateHandle)

        /** Style item user đã chọn để generate. */
        var selectedStyle: StyleItem? = null

        /** Tên category đang được chọn cho bộ lọc style. */
        var selectedStyleName: String? = null

        /**
         * Returns the selected style's name, or null when selectedStyle is null.
         */
        val selectedStyleId: String? get() = selectedStyle?.name

        /** Cờ đang chạy quá trình generate. */
        @JvmField var isLoading = false

        /**
         * Set when executeReward finds an activity, and cleared when the ad fails to load or a
         * generation finishes.
         */
        @JvmField var isRewardPending = false

        private var styleCategories: List<StyleCategory> = emptyList()
        /**
         * Held weakly so the ViewModel does not keep a finished activity alive; it is set through
         * setActivity.
         */
        private var activityRef: WeakReference<Activity>? = null

        /** The styles come from the config; the launch argument's category is selected, else the first. */
        init {
            viewModelScope.launch {
                // Only the first emission is read, so a flow that ends empty or emits null leaves
                // the list empty.
                styleCategories = dataUiRepo.getElnoNexStyle().firstOrNull().orEmpty()
                val wanted = mutableState.value.categorySelected
                // An unknown or missing category id gives -1, which is coerced to 0: if the wanted
                // id "x" is absent from [a, b], category a is shown.
                val index = styleCategories.indexOfFirst { it.categoryId == wanted }.coerceAtLeast(0)
                showCategory(index)
            }
            // The failure counter restarts at 0 for each new ViewModel, while
            // count_gen_art_premium keeps its stored value.
            pref.prefs.edit().putInt("count_art_premium_number_gen_failure", 0).apply()
        }

        private fun showCategory(index: Int) {
            // An out-of-range index, including any index into an empty list, gives a null name and
            // no items, yet indexCategory still takes that index.
            val category = styleCategories.getOrNull(index)
            selectedStyleName = category?.categoryName
            mutableState.update {
                it.copy(categories = styleCategories.map { c -> c.categoryName }, indexCategory = index, listStyleWithCategory = category?.items.orEmpty())
            }
        }

        fun setActivity(ref: WeakReference<Activity>) { activityRef = ref }

        /** Switching tabs generates nothing, so it needs no reward check. */
        fun selectedCategory(position: Int, checkRewardAndRun: (() -> Unit) -> Unit) {
            // Re-selecting the tab that is already shown does nothing.
            if (position != mutableState.value.indexCategory) showCategory(position)
        }

        /** Null goes back to the origin; a style generates art from its prompt through the server. */
        fun updateStyle(styleItem: StyleItem?) {
            selectedStyle = styleItem
            if (styleItem == null) {
                mutableState.update { it.copy(status = HandlerState.IDLE, isSelectStyleCustom = false) }
                return
            }
            // Without an origin path the method returns with only selectedStyle changed and the
            // status untouched.
            val origin = mutableState.value.pathImageOrigin ?: return
            isLoading = true
            // shouldSyncSelection drops to false for the request and becomes true again only on
            // the error branch.
            mutableState.update { it.copy(status = HandlerState.LOADING, shouldSyncSelection = false) }
            EventLogger.logEvent("generate", "feature_name" to "art_premium", "style" to styleItem.name)
            viewModelScope.launch {
                when (val res = artRepository.genArtAiPremium(origin, styleItem.prompt, styleItem.name)) {
                    is ResponseState.Success -> {
                        val prefs = pref.prefs
                        // Each success raises count_gen_art_premium by one, and
                        // shouldShowRewardForGeneration compares this count with the free
                        // allowance.
                        prefs.edit().putInt("count_gen_art_premium", prefs.getInt("count_gen_art_premium", 0) + 1).apply()
                        mutableState.update {
                            // Example: with a.png displayed and undo [], a success gives display
                            // b.png, undo [a.png] and an empty redo; a null current path adds
                            // nothing to undo.
                            it.copy(status = HandlerState.SUCCESS, currentPathDisplay = res.data.path,
                                backupUndo = it.backupUndo + listOfNotNull(it.currentPathDisplay), backupRedo = emptyList())
                        }
                        EventLogger.logEvent("generate_result", "feature_name" to "art_premium", "status" to "success")
                    }
                    is ResponseState.Error -> {
                        val prefs = pref.prefs
                        prefs.edit().putInt("count_art_premium_number_gen_failure", prefs.getInt("count_art_premium_number_gen_failure", 0) + 1).apply()
                        mutableState.update { it.copy(status = HandlerState.ERROR, shouldSyncSelection = true) }
                        EventLogger.logEvent("generate_result", "feature_name" to "art_premium", "status" to "failed")
                    }
                }
                isLoading = false
                isRewardPending = false
            }
        }

        /**
         * The reward is due once either flag is on and the generation count reaches the free
         * allowance, default 3, for a user who has not purchased.
         */
        fun shouldShowRewardForGeneration(): Boolean {
            // Both flags default to true when unset, so with no stored flags only the counts
            // decide: 3 generations against a free allowance of 3 gives 3 >= 3, which is true.
            val flowRemote = pref.prefs.getBoolean("show_elnonex_gen_o_reward", true)
            val shouldShow = (flowRemote || pref.prefs.getBoolean("show_elnonex_gen_o_reward_high", true)) &&
                pref.prefs.getInt("count_gen_art_premium", 0) >= pref.prefs.getInt("elnonex_gen_free_times", 3)
            return shouldShow && !BillingLog.isPurchased()
        }

        /** Loads and shows a reward ad; onCompletion runs only once the reward is earned. */
        fun executeReward(onCompletion: () -> Unit) {
            // Without setActivity, or once the activity is collected, nothing loads and
            // isRewardPending keeps its value.
            val activity = activityRef?.get() ?: return
            isRewardPending = true
            val elrinoAd = ElrinoAd.getInstance()
            // Declared before the call so that the onAdLoaded callback can read the ad that
            // getRewardAd returns.
            var rewardAd: com.ads.control.ads.wrapper.ApRewardAd? = null
            rewardAd = elrinoAd.getRewardAd(activity, REWARD_AD_ID, object : ElrinoAdCallback() {
                override fun onAdLoaded() {
                    elrinoAd.forceShowRewardAd(activity, rewardAd, false, object : ElrinoAdCallback() {
                        override fun onUserEarnedReward(rewardItem: ApRewardItem) = onCompletion()
                    })
                }

                override fun onAdFailedToLoad(adError: ApAdError?) {
                    // On a failed load the flag clears and onCompletion never runs.
                    isRewardPending = false
                }
            })
        }

        companion object {
            private const val REWARD_AD_ID = "reward_art_premium"
        }
    }

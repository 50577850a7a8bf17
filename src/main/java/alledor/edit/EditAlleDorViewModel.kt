/*
 * Holds the AI art screen's state in one MutableStateFlow, which each action replaces with a copy.
 * On creation it loads style categories from a bundled JSON resource and shows the first
 * category's styles. Choosing a style sends the origin image and style name to the repository and
 * stores the returned file as both result and current image. A success counter in the ad-flag
 * prefs, compared with a free-times limit stored there, decides whether a reward ad must be earned
 * first. RewardPreloader holds the activity that ad needs.
 */
package alledor.edit

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics5.EventLogger
import app.stylemodel.StyleCategory
import app.stylemodel.StyleItem
import billing.purchase.BillingLog
import com.ads.control.ads.ElrinoAd
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApRewardAd
import com.ads.control.ads.wrapper.ApRewardItem
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.model.AlleDorParams
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import com.elrino.aigenerate.network.response.ResponseState
import com.elrino.art.R
import com.google.gson.Gson
import edit.NoStyle
import edit.StyleApplied
import edit.StyleState
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.AdFlagPrefs

/** The AI art screen's state. */
data class EditAlleDorUiState(
    val originImagePath: String = "",
    val currentImagePath: String = "",
    val resultImagePath: String? = null,
    val styleId: String = "",
    val categoryId: String = "",
    val categories: List<StyleCategory> = emptyList(),
    val styles: List<StyleItem>? = null,
    val selectedStyleIndex: Int? = null,
    val styleState: StyleState = NoStyle,
    val isLoading: Boolean = false,
    val isGenerating: Boolean = false,
    val isGenerateFailed: Boolean = false,
    val isNetworkFailed: Boolean = false,
)

/**
 * AI art ("AlleDor"): styles from the bundled config by category; a style generates art from the
 * origin (POST /api/v5/image-ai). Free times a day (art_gen_free_times, default 3), then a reward
 * ad, unless the user has purchased.
 */
class EditAlleDorViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {
    private val repository: AlleDorRepository = ServiceFactory.getService()
    private val prefs = AdFlagPrefs(application).prefs

    /**
     * The origin path comes from the saved-state key path_image_origin, or is empty when that key
     * is absent.
     */
    @JvmField val _uiState = MutableStateFlow(EditAlleDorUiState(originImagePath = handle["path_image_origin"] ?: ""))
    val uiState: StateFlow<EditAlleDorUiState> = _uiState.asStateFlow()
    val savedState = SavedState(handle)
    var showWarning = false
    var warningShown = false

    /** Loads the reward ad a generation over the free times needs; ads answer no fill here. */
    val preloader = RewardPreloader()

    init {
        viewModelScope.launch {
            val categories = withContext(Dispatchers.IO) {
                // A missing or malformed resource gives an empty category list, which leaves
                // styles null.
                runCatching {
                    application.resources.openRawResource(R.raw.alledor_styles).bufferedReader().use {
                        Gson().fromJson(it, Array<StyleCategory>::class.java).toList()
                    }
                }.getOrDefault(emptyList())
            }
            _uiState.update { it.copy(categories = categories, styles = categories.firstOrNull()?.items) }
        }
    }

    fun canPreload() = !BillingLog.isPurchased() && isOverFreeTimes()

    /**
     * With the limit at 3, counts 0 to 2 are free and count 3 is over. A stored limit of 0 makes
     * even the first generation need a reward.
     */
    private fun isOverFreeTimes() = prefs.getInt("count_gen_art", 0) >= prefs.getInt("art_gen_free_times", 3)

    fun selectCategory(position: Int) {
        // An index outside the categories leaves styles null; the selected style is cleared either
        // way.
        _uiState.update { it.copy(styles = it.categories.getOrNull(position)?.items, selectedStyleIndex = null) }
    }

    /** Generates the style at position unless a reward is due (then nothing is sent). */
    fun selectStyle(position: Int) {
        // Returns without effect when no styles are loaded or the position is out of range.
        val style = _uiState.value.styles?.getOrNull(position) ?: return
        // When a reward is due, generation runs only inside the reward callback. No activity, no
        // ad or no earned reward means no request.
        if (canPreload()) preloader.showThen { generate(position, style) } else generate(position, style)
    }

    private fun generate(position: Int, style: StyleItem) {
        // Earlier failure flags are cleared so a retry does not keep showing the previous failure.
        _uiState.update { it.copy(isLoading = true, isGenerating = true, isGenerateFailed = false, isNetworkFailed = false) }
        EventLogger.logEvent("generate", "feature_name" to "ai_art", "style" to style.name)
        viewModelScope.launch {
            // The origin image is sent each time, so a new style replaces the previous result
            // instead of building on it.
            when (val result = repository.genArtAi(AlleDorParams(_uiState.value.originImagePath, style.name))) {
                is ResponseState.Success -> {
                    // Only a successful generation advances the count that isOverFreeTimes reads.
                    prefs.edit().putInt("count_gen_art", prefs.getInt("count_gen_art", 0) + 1).apply()
                    val path = result.data.absolutePath
                    _uiState.update {
                        it.copy(isLoading = false, isGenerating = false, resultImagePath = path, currentImagePath = path,
                            selectedStyleIndex = position, styleState = StyleApplied(style.name))
                    }
                }
                is ResponseState.Error -> {
                    // An IOException marks a network failure and any other error a generation
                    // failure, so exactly one flag is set.
                    val network = result.exception is IOException
                    _uiState.update { it.copy(isLoading = false, isGenerating = false, isGenerateFailed = !network, isNetworkFailed = network) }
                }
            }
        }
    }

    fun resetStyle() {
        // Keeps resultImagePath and currentImagePath; only the style marker and the selected index
        // change.
        _uiState.update { it.copy(styleState = NoStyle, selectedStyleIndex = -1) }
    }

    fun reportImage() {
        EventLogger.logEvent("report", "feature_name" to "ai_art")
    }

    class SavedState(private val handle: SavedStateHandle) {
        fun save(value: Any?, key: String) { handle[key] = value }
    }

    inner class RewardPreloader {
        /**
         * Held weakly so the view model does not keep the activity alive. showThen returns early
         * when preload was never called or the activity is gone.
         */
        private var activity: WeakReference<Activity>? = null

        fun preload(activity: WeakReference<Activity>) { this.activity = activity }

        /** Shows a reward ad and runs onReward once it is earned; with no ad nothing runs. */
        fun showThen(onReward: () -> Unit) {
            val host = activity?.get() ?: return
            val ads = ElrinoAd.getInstance()
            // Declared before the call so the loaded callback can pass the same ad object to
            // forceShowRewardAd.
            var ad: ApRewardAd? = null
            ad = ads.getRewardAd(host, "reward_ai_art", object : ElrinoAdCallback() {
                override fun onAdLoaded() = ads.forceShowRewardAd(host, ad, false, object : ElrinoAdCallback() {
                    override fun onUserEarnedReward(rewardItem: ApRewardItem) = onReward()
                })

                // On a failed load onReward never runs; the flag only tells the screen to warn.
                override fun onAdFailedToLoad(adError: ApAdError?) { showWarning = true }
            })
        }
    }
}

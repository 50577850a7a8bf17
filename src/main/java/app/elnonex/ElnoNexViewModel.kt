package app.elnonex

import analytics.EventTracker
import analytics.GenerateParams
import analytics.SolutionTracking
import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.premium.StyleItem
import billing.purchase.BillingLog
import com.elrino.aigenerate.network.repository.aiartpremium.AlleDorPremiumRepository
import com.google.android.gms.internal.ads.ZB
import eventparams.TimingParams
import koinctx.KoinHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import premiumads.PremiumAdsConfig
import prefs.AdFlagPrefs
import app.ads.reward.AdFlowController
import sdkstate.SdkModule
import support.AppUtils
import templates.CrashBean
import app.upload.AnalyticsTracker
import tracking.GenerateEvents
import tracking.TrackingSession
import java.util.Locale

internal class ElnoNexViewModel(
        internal val artRepository: AlleDorPremiumRepository,
        private val savedStateHandle: SavedStateHandle,
        @JvmField val dataUiRepo: CrashBean,
        private val pref: AdFlagPrefs,
        private val adsConfig: PremiumAdsConfig,
        private val rewardAdUtils: AdFlowController,
    ) : ViewModel() {
        @JvmField
        val _uiState = MutableStateFlow(BeautyState(styleCategories = null, generatedStyle = null, displayImagePath = "", originalImagePath = "", generateSuccessState = null, reportState = StyleReportState()))
        @JvmField
        val uiState: StateFlow<BeautyState> = _uiState.asStateFlow()

        /** Style item user đã chọn để generate. */
        var selectedStyle: StyleItem? = null

        /** Tên category đang được chọn cho bộ lọc style. */
        var selectedStyleName: String? = null

        /** Cờ đang chạy quá trình generate. */
        @JvmField var isLoading = false

        @JvmField var isRewardPending = false

        /**
         * The image path comes from saved state, so it is restored after process recreation.
         */
        init {
            Size(1, 1)

            // Null and repeated paths are dropped so state is not rewritten needlessly.
            savedStateHandle.c<String?>(null, "path_image_origin")
                .filterNotNull()
                .distinctUntilChanged()
                .onEach { imagePath ->
                    _uiState.update {
                        it.copy(
                            displayImagePath = imagePath,
                            originalImagePath = imagePath,
                        )
                    }
                }
                .launchIn(viewModelScope)

            viewModelScope.launch { LoadStylesCoroutine(this@ElnoNexViewModel).run() }

            // Preloads the reward ad so it is ready before generation is requested.
            rewardAdUtils.preload()

            ZB.q(pref.prefs, "sharePref", "count_art_premium_number_gen_failure", 0)
        }

        fun updateState(event: ElnoNexEvent?) {
            _uiState.update { it.copy(generateSuccessState = event) }
        }

        fun updateStyle(styleItem: StyleItem) {
            _uiState.update { it.copy(generatedStyle = styleItem) }
        }

        /**
         * The reward is due once either flag is on and the generation count reaches the free
         * allowance, default 3.
         */
        fun shouldShowReward(): Boolean {
            val flowRemote = pref.prefs.getBoolean("show_elnonex_gen_o_reward", true)
            val shouldShow = (flowRemote || pref.prefs.getBoolean("show_elnonex_gen_o_reward_high", true)) &&
                pref.prefs.getInt("count_gen_art_premium", 0) >= pref.prefs.getInt("elnonex_gen_free_times", 3)
            if (shouldShow) {
                BillingLog.getInstance()
                // Always false in this build, so the reward is never required.
                if (1 == 0) return true
            }
            return false
        }

        fun loadImage(
            context: Context,
            path: String,
            onLoaded: (Bitmap) -> Unit,
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                LoadImageIntoViewContinuation(context, path, onLoaded).run()
            }
        }

        companion object {
            internal fun logGenerateResult(status: String, failReason: String, selectedStyleName: String?) {
                // Elapsed time since the generate_result timer started in start.
                val timeAction = TrackingSession.current.timer().elapsed("generate_result")
                val styleParam = "style"
                GenerateParams.setFeature("art_premium")
                if (selectedStyleName != null) {
                    GenerateParams.setStyle(selectedStyleName)
                }
                val featureName = GenerateParams.feature()
                // Fails fast if the module or dependency container is not ready before analytics
                // are resolved.
                if (!SdkModule.isInitialized) throw IllegalStateException("Module must be initialized first")
                val koinApp = KoinHolder.koin ?: throw IllegalStateException("KoinApplication has not been started")
                val analyticsTracker = koinApp.scopeRegistry.rootScope.get(null, AnalyticsTracker::class, null) as AnalyticsTracker
                val timeSolution = TimingParams.solutionTime(SolutionTracking.current, "generate_result_time_to_solution", "time_to_solution")
                EventTracker.logEvent(
                    "generate_result",
                    "feature_name" to featureName,
                    "sdk_version" to "1.3.1-alpha08",
                    "option" to "",
                    styleParam to GenerateParams.style(),
                    "status" to status,
                    "failed_reason" to failReason,
                    "time_to_action" to timeAction,
                    timeSolution,
                )
            }

            /**
             * Bắt đầu job generate Premium Art.
             *
             * @param viewModel Tham chiếu đến [ElnoNexViewModel] để cập nhật state & gọi repository.
             * @param context Context dùng để kiểm tra kết nối mạng.
             * @param styleItem Style cần generate.
             */
            internal fun start(
                viewModel: ElnoNexViewModel,
                context: Context,
                styleItem: StyleItem,
            ) {
                // Without a network the state is reset to null first, so an identical repeated
                // error still counts as a new value for observers.
                if (!AppUtils.isNetworkAvailable(context)) {
                    viewModel.updateState(null)
                    viewModel.updateState(ElnoNexEvent.Error("unknown_error_message"))
                    return
                }

                // The loading event is published before any network call so the UI can block
                // further input.
                viewModel.updateState(ElnoNexLoadingEvent)

                val localParams =
                    arrayOf<Pair<String, Any?>>(
                        "feature_name" to "art_premium",
                        "sdk_version" to "1.3.1-alpha08",
                        "option" to "",
                        "style" to viewModel.selectedStyle?.name?.lowercase(Locale.ROOT),
                        "time_to_action" to TrackingSession.current.timer().elapsed("generate"),
                    )
                GenerateEvents.log(*localParams)

                // These timers must start before the coroutine, since logGenerateResult reads them
                // on completion.
                TrackingSession.current.timer().start("generate_result")
                SolutionTracking.current.timer().start("generate_result_time_to_solution")

                viewModel.viewModelScope.launch { GenerateArtCoroutine(viewModel, styleItem).run() }
            }
        }
    }

/*
 * Drives a face-beautify editing screen: it reads the chosen style, base parameters and image keys
 * from SavedStateHandle, sends one parameter change per request to a face-beauty processor, and
 * writes the outcome back into saved state. generate either reuses an item's existing result path,
 * or goes through callApiToGeneratePicture and handleGenerateResult, which apply the item's param
 * with applyStyleParam and await the processor. Successes update the current image and
 * PROCESS_STATE_KEY; failures go through handleError. The style list, process state, current image
 * and last position live in SavedStateHandle keys exposed as StateFlows, so they survive process
 * recreation, and subclasses supply showError.
 */
package app.beautify3

import android.app.Activity
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.BeautyParams
import app.model.BeautyModel
import app.model.BeautyRepository
import app.model.BooleanParam
import app.model.IntParam
import app.model.ParcelableData
import app.model.StringParam
import app.startup.DailyQuotaResetter
import app.config5.PhotoRepository
import app.analytics7.EventTimer
import app.beauty.ai.FaceBeautyProcessor
import app.beauty.ai.FaceBeautyInput
import app.settings3.PhotoViewModelModule
import app.onboarding.flow.DialogStyleFactory
import injection.CommonModule
import injection.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.net.SocketException

/**
 * Constructor arguments come from the host's injection; the SavedStateHandle must already hold
 * CURRENT_PARAMS_KEY or construction fails.
 */
abstract class BeautifyViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val beautifyPlusRepo: BeautyRepository,
    private val apiRepo: CommonModule,
    private val sharedPrefRepo: PhotoViewModelModule,
    eventTracker: EventTracker,
    private val rewardAdUtils: DailyQuotaResetter,
    context: Context
) : ViewModel() {

    /**
     * Null when the key is absent; generate then returns at once, and applyStyleParam falls
     * through to its smooth branch.
     */
    val selectedStyle = savedStateHandle.get<String>(SELECTED_STYLE)

    private val photoRepository: Lazy<PhotoRepository> = injectLazy(PhotoRepository::class.java)

    private val countChangePremiumIAP by lazy { DialogStyleFactory(this) }

    /**
     * The non-null assertion throws NullPointerException while the view model is constructed if no
     * BeautyParams were saved under this key.
     */
    private val currentParams: BeautyParams =
        savedStateHandle.get<BeautyParams>(CURRENT_PARAMS_KEY)!!

    /**
     * Re-runs the repository's process call each time IMAGE_EDIT_KEY changes, starting from an
     * empty key, on the IO dispatcher; it starts eagerly with a null value before the first result
     * arrives.
     */
    val processResult: StateFlow<BeautifyResult?> =
        savedStateHandle.getStateFlow(key = IMAGE_EDIT_KEY, initialValue = "").map {
            when (val result = beautifyPlusRepo.process(applicationContext = context,
                styleListBeautifyPlus = BeautifyEditActivity.tabTypes,
                data = currentParams,
                style = selectedStyle,
                key = it)) {
                is Response.Success -> {
                    // A success that carries a null or empty path is published as null rather than
                    // as a SuccessResult.
                    if (!result.data.isNullOrEmpty()) {
                        SuccessResult(result.data)
                    } else null
                }

                is Response.Error -> ErrorResult(result.message, result.errorCode)
                else -> null
            }
        }.flowOn(Dispatchers.IO).stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, null)

    /**
     * Read once at construction; later changes to IMAGE_EDIT_KEY are not reflected here, and a
     * missing key gives an empty name.
     */
    val imageFileName = savedStateHandle.get<String>(IMAGE_EDIT_KEY) ?: ""

    private val styleListKey = "keyListStyle"

    val countNumberGenFail = "keyCountNumberGenFail"

    private var lastRequestStyle: String = ""

    private var lastResultImage: String = ""

    /**
     * Set only on the request path of generate, just before it is used to look up the style for
     * analytics.
     */
    private var selectedPosition = -1

    private var generateJob: Job? = null

    /**
     * Mirrors the position written to LAST_POSTION_KEY when an already generated item is
     * reselected.
     */
    private val lastPositionFlow = MutableStateFlow(-1)

    /**
     * Emits whenever saveStyleList writes a new StyleState; the -1 index in the initial state
     * means nothing is selected yet.
     */
    val stylesFlow = savedStateHandle.getStateFlow(key = styleListKey, initialValue = StyleState(emptyList(), -1))

    /**
     * Holds EmptyResult while a request runs, then a SuccessResult or ErrorResult; null until the
     * first generate.
     */
    val statusErrorLiveData = savedStateHandle.getStateFlow<BeautifyResult?>(key = PROCESS_STATE_KEY, initialValue = null)

    /**
     * Starts with the source image path from the saved params and is replaced by setCurrentImage.
     */
    val currentImageResult = savedStateHandle.getStateFlow(key = CURRENT_IMAGE_KEY, initialValue = currentParams.pathImage)

    private val _countNumber = MutableStateFlow<Int?>(null)
    private val _reportState = MutableStateFlow(StyleReportState())
    val reportState = _reportState.asStateFlow()

    init {
        // Runs once per view model instance, before any reward ad can be shown through
        // showRewardAd.
        rewardAdUtils.initialize()
    }

    abstract fun showError(t: Throwable, isBack: Boolean)

    /**
     * Selects which single field of currentParams to replace from selectedStyle and requires a
     * matching param type; a mismatch throws rather than returning a failed Result. Example: style
     * "eyes" with an IntParam of 3 gives a copy with eyes = 3 and every other field unchanged.
     * Because currentParams is never reassigned, each request starts from the same saved base.
     */
    private suspend fun applyStyleParam(param: ParcelableData): Result<String?> {
        val newParams = when (selectedStyle) {
            "teeth" -> when (param) {
                is IntParam -> throw IllegalArgumentException("Cannot cast IntParam to ${Boolean::class.simpleName}")
                is BooleanParam -> currentParams.copy(teeth = param.value)
                is StringParam -> throw IllegalArgumentException("Cannot cast StringParam to ${Boolean::class.simpleName}")
                else -> throw NoWhenBranchMatchedException()
            }

            "lips" -> when (param) {
                is IntParam -> throw IllegalArgumentException("Cannot cast IntParam to ${String::class.simpleName}")
                is BooleanParam -> throw IllegalArgumentException("Cannot cast BooleanParam to ${String::class.simpleName}")
                is StringParam -> currentParams.copy(lips = param.value as String)
                else -> throw NoWhenBranchMatchedException()
            }

            "eyes" -> when (param) {
                is IntParam -> currentParams.copy(eyes = param.value)
                is BooleanParam -> throw IllegalArgumentException("Cannot cast BooleanParam to ${Int::class.simpleName}")
                is StringParam -> throw IllegalArgumentException("Cannot cast StringParam to ${Int::class.simpleName}")
                else -> throw NoWhenBranchMatchedException()
            }

            "v line" -> when (param) {
                is IntParam -> currentParams.copy(vLine = param.value)
                is BooleanParam -> throw IllegalArgumentException("Cannot cast BooleanParam to ${Int::class.simpleName}")
                is StringParam -> throw IllegalArgumentException("Cannot cast StringParam to ${Int::class.simpleName}")
                else -> throw NoWhenBranchMatchedException()
            }

            "smile" -> when (param) {
                is IntParam -> currentParams.copy(smile = param.value)
                is BooleanParam -> throw IllegalArgumentException("Cannot cast BooleanParam to ${Int::class.simpleName}")
                is StringParam -> throw IllegalArgumentException("Cannot cast StringParam to ${Int::class.simpleName}")
                else -> throw NoWhenBranchMatchedException()
            }

            "denoise" -> when (param) {
                is IntParam -> throw IllegalArgumentException("Cannot cast IntParam to ${Boolean::class.simpleName}")
                is BooleanParam -> currentParams.copy(denoise = param.value)
                is StringParam -> throw IllegalArgumentException("Cannot cast StringParam to ${Boolean::class.simpleName}")
                else -> throw NoWhenBranchMatchedException()
            }

            else -> when (param) {
                is IntParam -> throw IllegalArgumentException("Cannot cast IntParam to ${Boolean::class.simpleName}")
                is BooleanParam -> currentParams.copy(smooth = param.value)
                is StringParam -> throw IllegalArgumentException("Cannot cast StringParam to ${Boolean::class.simpleName}")
                else -> throw NoWhenBranchMatchedException()
            }
        }

        val newFaceInput = FaceBeautyInput(
            imagePath = newParams.pathImage,
            smile = newParams.smile,
            teeth = newParams.teeth,
            denoise = newParams.denoise,
            smooth = newParams.smooth,
            lips = newParams.lips,
            eyes = newParams.eyes,
            vLine = newParams.vLine
        )
        // The cast throws ClassCastException unless the injected CommonModule also implements
        // FaceBeautyProcessor.
        return (apiRepo as FaceBeautyProcessor).fetchFaceBeauty(newFaceInput)
    }

    /**
     * Saves the tapped position into the style list before anything else, so the selection shows
     * even if the request later fails and handleError resets it.
     */
    fun generate(item: BeautyModel, position: Int, activity: WeakReference<Activity>) {
        val styleType = selectedStyle ?: return
        saveStyleList(position, stylesFlow.value.styles)
        val resultPath = item.imageResultPath
        // An item that already has a result path is shown directly with no request, and its
        // position becomes the remembered last position.
        if (resultPath != null) {
            setCurrentImage(resultPath)
            savedStateHandle[LAST_POSTION_KEY] = position

            lastPositionFlow.value = position
        } else {
            selectedPosition = position
            com.facebook.appevents.m_2.g(item, styleType)
            selectedStyle?.let { com.facebook.appevents.m_2.q(it) }
            GLog.getInstance().logEvent("generate_result")
            stylesFlow.value.styles.getOrNull(selectedPosition)
                ?.also { com.facebook.appevents.m_2.g(it, selectedStyle) }
            // A new request clears any earlier report flag for the previous result.
            _reportState.update { it.copy(isReported = false) }
            val startEventTimer = System.currentTimeMillis()
            System.currentTimeMillis()
            // EmptyResult marks the request as in progress until handleGenerateResult or
            // handleError replaces it.
            savedStateHandle[PROCESS_STATE_KEY] = EmptyResult
            // When this check returns false no request is sent; the SocketException maps to
            // CODE_NO_INTERNET in handleError.
            if (!com.facebook.appevents.j_2.l()) {
                handleError(
                    SocketException("No network connection"),
                    item.name,
                    startEventTimer
                )
            } else {
                callApiToGeneratePicture(
                    startEventTimer = startEventTimer,
                    item,
                    position,
                    activity
                )
            }
        }
    }

    private fun callApiToGeneratePicture(
        startEventTimer: Long,
        item: BeautyModel,
        position: Int,
        activity: WeakReference<Activity>
    ) {
        // The timing started here is keyed by name, so a cancelled and relaunched request restarts
        // the same timer.
        EventTimer.getInstance().startTiming("generate_result_time_to_solution")
        generateJob?.cancel()
        generateJob = viewModelScope.launch {
            handleGenerateResult(startEventTimer, item, position, activity)
        }
    }

    /**
     * Reads saved state each time; -1 when no generated item has been reselected yet.
     */
    val lastPosition: Int
        get() = savedStateHandle.get<Int>(LAST_POSTION_KEY) ?: -1

    /**
     * True unless the preference asks for the reward gate and the user is not premium; for
     * example, flag true and not premium gives false.
     */
    fun canGenerateFree(): Boolean {
        val shouldShowAdForReportBr = sharedPrefRepo.showGenFreeTmp()
        return !shouldShowAdForReportBr || PremiumManager.isPremium()
    }

    /**
     * Example of the logged time: a request started at 1000 ms that fails at 3500 ms reports 2500.
     */
    private fun handleError(it: Throwable, imageFile: String, startEventTimer: Long) {
        val errorCode = when (it) {
            is SocketException -> CODE_NO_INTERNET
            else -> null
        }
        val styleKey = selectedStyle?.capitalizeFirstLetter() ?: ""
        val errorMessage = if (errorCode == CODE_NO_INTERNET) {
            "no_internet_connection"
        } else {
            "server_not_responding"
        }
        val eventTracker = photoRepository.value
        eventTracker.logGenerateResult(
            requestStyleEvent = styleKey,
            requestImagePathEvent = imageFile,
            result = "failed",
            errorMessage = errorMessage,
            requestTimeEvent = System.currentTimeMillis() - startEventTimer
        )
        showError(it, false)
        // Restores the style list index to the last remembered position, undoing the selection
        // made in generate.
        saveStyleList(lastPosition, stylesFlow.value.styles)
        savedStateHandle[PROCESS_STATE_KEY] = ErrorResult(
            message = it.message ?: "Unknown error",
            errorCode = errorCode
        )
    }

    /**
     * Runs inside generateJob, so it stops at its next suspension point if a newer request cancels
     * it.
     */
    private suspend fun handleGenerateResult(
        startEventTimer: Long,
        item: BeautyModel,
        position: Int,
        activity: WeakReference<Activity>
    ) {
        // One request per call, with the item's param applied to the current params; each call
        // to generate cancels the previous request before launching a new one.
        applyStyleParam(item.param).fold(
            { path -> if (path.isNullOrEmpty()) null else SuccessResult(path) },
            { t -> ErrorResult(t.message ?: "Unknown error", null) }
        ).let {
            // The null case, a success with no path, changes nothing, so PROCESS_STATE_KEY stays
            // at EmptyResult.
            when (it) {
                is SuccessResult -> {
                    val styleKey = lastRequestStyle.capitalizeFirstLetter()
                    setCurrentImage(it.imagePath)
                    val eventTracker = photoRepository.value
                    eventTracker.logGenerateResult(
                        requestStyleEvent = styleKey,
                        requestImagePathEvent = item.name,
                        result = "success",
                        errorMessage = "",
                        requestTimeEvent = System.currentTimeMillis() - startEventTimer
                    )
                    // Written after the image path is set, so observers of the process state
                    // already find the new current image.
                    savedStateHandle[PROCESS_STATE_KEY] = it
                }

                is ErrorResult -> {
                    handleError(UnexpectedException(it.message), item.name, startEventTimer)
                }

                else -> Unit
            }
        }
    }

    /**
     * Shows a reward ad when a stored provider reward is loaded, or when the current reward is
     * missing or not loaded; otherwise the loaded current reward is moved into the shared slot.
     */
    fun showRewardAd(activity: WeakReference<Activity>) {
        with(rewardAdUtils) {
            val currentReward = get()
            val tmpProviderReward = AdManager.tmpProviderReward
            if (tmpProviderReward != null && tmpProviderReward.isLoaded() || currentReward == null || !currentReward.isLoaded()) {
                // Nothing is shown if the activity has already been collected.
                activity.get()?.let {
                    showGenReward(
                        it,
                        rewardConfig().adIdHigh,
                        rewardConfig().adIdLow,
                        pref.prefs.getBoolean("show_beautify_gen_o_reward_high", true),
                        pref.prefs.getBoolean("show_beautify_gen_o_reward", true)
                    )
                }
            } else {
                // Keep the loaded reward for the next request
                AdManager.tmpProviderReward = currentReward
            }
        }
    }

    /**
     * Replaces the whole StyleState in saved state, which makes stylesFlow emit the new list and
     * index.
     */
    private fun saveStyleList(index: Int, items: List<BeautyModel>) {
        savedStateHandle.set(
            styleListKey, StyleState(
                styles = items, currentIndex = index
            )
        )
    }

    /**
     * The path is published right away while cacheImage runs in its own coroutine, so observers
     * may see the path before caching finishes.
     */
    private fun setCurrentImage(imageResult: String) {
        viewModelScope.launch {
            imageResult.cacheImage()
        }
        savedStateHandle[CURRENT_IMAGE_KEY] = imageResult
    }

    private companion object {
        const val SELECTED_STYLE = "tools_beauty_selected"
        const val PROCESS_STATE_KEY = "process_state"
        const val CURRENT_IMAGE_KEY = "current_image"
        const val LAST_POSTION_KEY = "LAST_POSITION"
        const val IMAGE_EDIT_KEY = "image_edit"
        const val CURRENT_PARAMS_KEY = "currentBeautyParams"
        const val CODE_NO_INTERNET = 100
    }

}

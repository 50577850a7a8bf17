/*
 * Abstract edit screen, with subclasses supplying the view model, that lets the user pick a style
 * for an image, shows generation progress and returns the chosen result to the caller. initViews
 * applies the theme, attaches the banner and fills the style list, initActions wires the buttons,
 * and initObservers sends each view-model flow to a small helper that is built anew, with this
 * activity, for every value. The helpers read and change this screen through its public binding,
 * viewModel and methods such as setInteractionLocked and finishWithImage. The screen ends through
 * returnResult, which sets RESULT_OK, or through closeScreen, which clears the image first.
 */
package app.beautify3

import android.content.Intent
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ads.banner.BannerAdController
import app.banner.AdLoadOptions
import app.beauty.BaseBindingActivity
import app.beauty.ScreenActionFunction
import app.beauty.ui.BeautyOptionAdapter
import com.elrino.beauty_full.databinding.BeautifyActivityBeautyEditBinding
import com.facebook.appevents.m_2
import com.google.android.gms.internal.measurement.w1_2
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import java.lang.ref.WeakReference

abstract class BeautifyEditActivity() :
    BaseBindingActivity<BeautifyActivityBeautyEditBinding, BeautifyViewModel>(
        BeautifyActivityBeautyEditBinding::inflate
    ) {

    /**
     * Every helper reaches shared state through this property, so all of them act on the same view
     * model.
     */
    abstract val viewModel: BeautifyViewModel
    /**
     * Created on first use in initViews; initActions later sets onOptionClick on this same
     * instance.
     */
    private val adapter: BeautyOptionAdapter by lazy {
        BeautyOptionAdapter(this, maxCheckGoneITem = 3)
    }
    private val bannerAds by lazy {
        BannerAdController(this, useGoneIfEmpty = true, showTimeOut = true)
    }

    override fun initViews() {
        // Title text: "portrait" becomes "Portrait"; a null or blank style becomes "".
        val selected = viewModel.selectedStyle?.let { style ->
            if (style.isBlank()) "" else style.replaceFirstChar { it.uppercase() }
        }.orEmpty()

        // When no free generation is left, a reward ad is requested as soon as the screen opens.
        // The activity is passed as a WeakReference, so the view model gets no strong reference to
        // it.
        if (!viewModel.canGenerateFree()) viewModel.showRewardAd(WeakReference(this))

        w1_2.x(binding.txtTitleNone, themeConfig.fonts.bodyFont)
        w1_2.x(binding.txtBeautyGenFalse, themeConfig.fonts.bodyFont)
        w1_2.x(binding.txtTitleFeature, themeConfig.fonts.titleFont)
        binding.txtTitleFeature.setTextColor(themeConfig.colors.titleColor)
        binding.txtTitleFeature.text = selected

        // The container is shown and handed to the controller before requestAds, so a loaded ad
        // has a view to go into.
        bannerAds?.let {
            binding.flBannerAds.isVisible = true
            it.attachNativeView(binding.flBannerAds)
            it.requestAds(AdLoadOptions.Default)
        } ?: run {
            binding.flBannerAds.isVisible = false
        }

        // Only new, non-null lists run BitmapOriginSuspend. Collection lasts while the lifecycle
        // is at least CREATED and stops when lifecycleScope is cancelled.
        viewModel.styleListFlow
            .filterNotNull()
            .distinctUntilChanged()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { styles ->
                BitmapOriginSuspend(this@BeautifyEditActivity).invoke(styles)
            }.launchIn(lifecycleScope)

        binding.ltvLoading.setAnimation(themeConfig.animations.loadingAnimation)
        binding.imgBack.setImageResource(themeConfig.icons.backIcon)
        binding.txtLoading.apply {
            w1_2.x(this, themeConfig.fonts.bodyFont)
            text = getString(themeConfig.texts.loadingText)
        }

        binding.rvRenviLio.apply {
            // With no item animator, item changes redraw in place without change animations.
            itemAnimator = null
            adapter = this@BeautifyEditActivity.adapter
        }
    }

    override fun initData() {
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initActions() {
        with(binding) {
            imgBack.setOnClickListener { closeScreen() }
            adapter.onOptionClick = ScreenActionFunction(this@BeautifyEditActivity, screen = 1)
            // System back goes through closeScreen, like imgBack, so the image is cleared on
            // either path.
            onBackPressedDispatcher.addCallback { closeScreen() }
            // Reset and submit both return the current result and finish.
            imgReset.setOnClickListener { returnResult() }
            imgSubmit.setOnClickListener { returnResult() }
            imgPreview.setOnReportIconClick { BeautifyEditActions(this@BeautifyEditActivity, 2).invoke() }
        }
    }

    override fun initObservers() {
        // There is no filterNotNull or distinctUntilChanged here, so every value this flow emits
        // reaches StyleStateCollector.
        viewModel.selectedPositionFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { position ->
                StyleStateCollector(this@BeautifyEditActivity).invoke(position)
            }.launchIn(lifecycleScope)

        viewModel.styleState
            .filterNotNull()
            .distinctUntilChanged()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { styleState ->
                StyleListCollector(this@BeautifyEditActivity).invoke(styleState)
            }
            .launchIn(lifecycleScope)

        // Each distinct non-null state gets a fresh EditStateHandler, which updates loading, error
        // and preview views.
        viewModel.generateStateFlow
            .filterNotNull()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .distinctUntilChanged()
            .onEach { state ->
                EditStateHandler(
                    state = state,
                    activity = this@BeautifyEditActivity
                ).handle()
            }.launchIn(lifecycleScope)

        // This collection is not tied to a lifecycle state. It runs for as long as lifecycleScope
        // does, and each new non-null key loads a new preview bitmap.
        viewModel.resultFlow
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { key ->
                PreviewBitmapLoader(this@BeautifyEditActivity).load(key)
            }
            .launchIn(lifecycleScope)

        // Collected only while RESUMED. Nulls are dropped and repeats are skipped, so the handler
        // runs once for each change of isReported and shows a message only for true.
        viewModel.reportStateReadOnly
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .map { it.isReported }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { isReported ->
                FlagMessageHandler(this@BeautifyEditActivity).handle(isReported)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * EditStateHandler locks on EmptyResult and unlocks on error or success.
     */
    fun setInteractionLocked(locked: Boolean) {
        binding.vDisable.isVisible = locked
    }

    /**
     * The style list is indexed by getLastPosition with getOrNull. If that position is out of
     * range, styleName becomes "" and param null, while prompt still falls back to the selected
     * style or "". The EditResult goes under "image_path_was_gen" before finish.
     */
    open fun returnResult() = with(viewModel) {
        selectedStyle?.takeIf { m_2.q(it) != null }?.also { style ->
            styleState.value.styles.getOrNull(getLastPosition())?.let { m_2.g(it, style) }
        }
        val image = currentImage.value
        setResult(RESULT_OK, Intent().apply {
            var prompt = selectedStyle.orEmpty()
            var styleName = styleState.value.styles.getOrNull(getLastPosition())
                ?.let { m_2.g(it, selectedStyle) }.orEmpty()
            val param = styleState.value.styles.getOrNull(getLastPosition())?.param

            putExtra(
                "image_path_was_gen",
                EditResult(image, prompt, styleName, param, imageEditKey, styleListKey)
            )
        })
        finish()
    }

    /**
     * The image is cleared before finish, so a closed screen leaves no current image in the view
     * model.
     */
    open fun closeScreen() {
        viewModel.clearImage()
        finish()
    }

    open fun finishWithImage(
        activity: AppCompatActivity,
        imagePathOrigin: String
    ) {
        finish()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}

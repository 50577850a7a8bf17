/*
 * Runs a style editor screen for one image. The launching intent supplies an argument whose path,
 * style and category are written into the view model's state. The view model's uiState flow is
 * then drawn onto the binding by several collectors, each watching a single field. Taps reach view
 * model calls through onClick, which drops repeat taps, or through the adapter and tab listeners,
 * and the back press is routed into the imgHome click. onCreate must call initView first, because
 * that is where binding is assigned.
 */
package com.elrino.art.internal.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.beautify.expand.ActionCallbacks
import com.elrino.art.R
import com.elrino.art.databinding.VslAlledorActivityEditBinding
import dialog.ContentDialog
import dialog.ContentDialogFragment
import alledor.edit.EditAlleDorArg
import alledor.edit.EditAlleDorViewModel
import edit.NoStyle
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.style2.StyleAdapter
import systemui.SystemBars
import app.language.LanguagePrefs
import art.VslArt
import com.elrino.art.databinding.VslAlledorActivityEditBindingImpl
import navigation.backToHome
import app.ads.reward.ImageCache
import android.content.res.Configuration
import java.util.Locale

class VslArtActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Always assigned a VslAlledorActivityEditBindingImpl in initView, and every use casts it to
     * VslAlledorActivityEditBinding; reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewDataBinding
    /**
     * Copied from the argument in onCreate and false when there is none; decides whether the home
     * and submit branches go back home before finishing.
     */
    private var hasSavedImage = false
    /**
     * All five click views share this timestamp, so an accepted tap on one blocks taps on any of
     * them for the next 500 ms.
     */
    private var lastClickTime = 0L
    private val layoutId = R.layout.vsl_alledor_activity_edit
    /**
     * Resolved on first use, which is inside initView after super.onCreate; the provider scopes it
     * to this activity, so it outlives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[EditAlleDorViewModel::class.java] }
    private val imageSize by lazy { Size(0, 0) }
    private val styleAdapter by lazy { StyleAdapter() }
    /**
     * Parsed once from the launching intent; when this is null, onCreate leaves the state as it
     * is.
     */
    private val inputData by lazy<EditAlleDorArg?> { EditAlleDorArg.fromIntent(intent) }
    /**
     * -1 means no style is chosen; updateNoneTitleColor reads this to colour the none title.
     */
    private var selectedIndex = -1
    private var previousIndex = -1

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            newBase?.let {
                // With no stored language code, or a null newBase, the original context is passed
                // on unchanged; otherwise resources resolve through a copy of the configuration
                // set to that locale, for example the tag "fr" giving French.
                val code = LanguagePrefs(it.applicationContext as android.app.Application).languageCode ?: return@let it
                it.createConfigurationContext(Configuration(it.resources.configuration).apply { setLocale(Locale.forLanguageTag(code)) })
            }
        )
    }

    /**
     * Opens a ContentDialogFragment with no tag; the two flags and the dialog content travel in
     * the arguments bundle, while the callbacks are set directly on the fragment's listener field.
     */
    fun showContentDialogFragment(
        contentDialog: ContentDialog,
        onSaveImage: () -> Unit,
        onRemoveWM: () -> Unit = {},
        onWatchAds: () -> Unit = {},
        isRewardVSL: Boolean = false,
        isShowWithContent: Boolean = false,
    ) {
        // onRemoveWM and onWatchAds default to empty lambdas, so callers that pass only
        // onSaveImage get no action for the other two.
        val listener = ActionCallbacks(onSaveImage, onRemoveWM, onWatchAds)
        val bundle = Bundle()
        bundle.putBoolean("KEY_IS_SHOW_CONTENT", isShowWithContent)
        bundle.putBoolean("KEY_IS_SHOW_ADS", isRewardVSL)
        bundle.putSerializable("KEY_CONTENT_DIALOG", contentDialog)
        val dialog = ContentDialogFragment()
        dialog.listener = listener
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, null)
    }

    override fun onClick(v: View?) {
        // Ignore clicks that come within 500 ms of the previous one
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        // A null view gives a null id, which matches no branch, though the click time has already
        // been updated.
        val viewId = v?.id
        val editBinding = binding as VslAlledorActivityEditBinding
        when (viewId) {
            editBinding.imgHome.id -> {
                // Home or back only closes this screen once an image was saved; before that it
                // brings the home screen back (CLEAR_TOP with SINGLE_TOP) and closes this one.
                if (hasSavedImage) {
                    finish()
                } else if (!VslArt.isInitialized) {
                    throw IllegalStateException("VslArt must be initialized first. Call VslArt.initialize(context, config)")
                } else {
                    backToHome(WeakReference<Activity>(this))
                }
            }
            editBinding.imgClose.id -> {
                // imgClose and txtWatermark open the same RemoveWatermark dialog, and its save
                // callback hides the watermark text.
                showContentDialogFragment(ContentDialog.RemoveWatermark, onSaveImage = {
                    (binding as VslAlledorActivityEditBinding).txtWatermark.visibility = View.GONE
                })
            }
            editBinding.txtWatermark.id -> {
                showContentDialogFragment(ContentDialog.RemoveWatermark, onSaveImage = {
                    (binding as VslAlledorActivityEditBinding).txtWatermark.visibility = View.GONE
                })
            }
            editBinding.imgNone.id -> {
                // With NoStyle already in place, the tap does nothing at all.
                if (viewModel._uiState.value.styleState != NoStyle) {
                    editBinding.imgPreview.setEnableReport(false)
                    editBinding.imgPreview.setEnableCompare(false)
                    val txtTitleFailed = editBinding.txtTitleFailed
                    if (txtTitleFailed.visibility == View.VISIBLE) {
                        txtTitleFailed.clearAnimation()
                        txtTitleFailed.visibility = View.GONE
                    }
                    val txtTitleNetworkFailed = editBinding.txtTitleNetworkFailed
                    if (txtTitleNetworkFailed.visibility == View.VISIBLE) {
                        txtTitleNetworkFailed.clearAnimation()
                        txtTitleNetworkFailed.visibility = View.GONE
                    }
                    editBinding.txtTitleNone.setTextColor(getColor(R.color.vsl_alledor_color_none_selected))
                    // After the reset, selectedIndex becomes -1, so the adapter clears its
                    // highlight and updateNoneTitleColor picks the none-selected color.
                    viewModel.resetStyle()
                    previousIndex = selectedIndex
                    selectedIndex = -1
                    styleAdapter.setSelectedPosition(selectedIndex)
                    updateNoneTitleColor()
                    // Show the original image again
                    viewModel._uiState.update { it.copy(currentImagePath = it.originImagePath) }
                }
            }
            editBinding.txtSubmit.id -> {
                // When no result exists yet, the image cache is left as it is and the screen still
                // closes.
                val resultPath = viewModel._uiState.value.resultImagePath
                val weakActivity = WeakReference<Activity>(this)
                val activity = weakActivity.get()
                if (activity != null) {
                    if (resultPath != null) {
                        // The cache gets the path paired with the decoded bitmap;
                        // BitmapFactory.decodeFile returns null for a file it cannot decode, and
                        // that null is stored in the pair.
                        ImageCache.setCurrentImage(resultPath to BitmapFactory.decodeFile(resultPath))
                    }
                    // Both cases finish this activity; only an unsaved image starts the way back
                    // home first.
                    if (!hasSavedImage) {
                        backToHome(weakActivity)
                    }
                    activity.finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initView must come first: it calls super.onCreate and assigns binding, which every later
        // line casts to VslAlledorActivityEditBinding.
        initView(savedInstanceState)
        hasSavedImage = inputData?.hasSavedImage == true
        val editBinding = binding as VslAlledorActivityEditBinding
        // The banner controller (ads/banner) is not on the build; banner ads answer no fill here.
        editBinding.flBannerAds.visibility = View.GONE
        if (viewModel.canPreload()) {
            viewModel.preloader.preload(WeakReference<Activity>(this))
        }
        val arg = inputData
        if (arg != null) {
            // The path is also stored in savedState under "path_image_origin"; the later update
            // sets originImagePath, which the imgNone branch restores.
            val path = arg.path
            viewModel._uiState.update { it.copy(currentImagePath = path) }
            viewModel.savedState.save(path, "path_image_origin")
            viewModel._uiState.update {
                it.copy(
                    currentImagePath = arg.path,
                    originImagePath = arg.path,
                    styleId = arg.styleId,
                    categoryId = arg.categoryId
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // warningShown lives on the view model, so the toast appears at most once for that view
        // model, even across rotation.
        if (viewModel.showWarning && !viewModel.warningShown) {
            val message = getString(R.string.vsl_alledor_msg_reward_unavailable)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            viewModel.warningShown = true
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Called on both gaining and losing focus, so the bars are hidden again each time focus
        // changes.
        SystemBars.hide(this)
    }

    private fun initView(savedInstanceState: Bundle?) {
        // Edge-to-edge and the orientation are set before super.onCreate; 1 is
        // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        enableEdgeToEdge()
        requestedOrientation = 1
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and then set as content, so its root takes the
        // window's layout params.
        binding = VslAlledorActivityEditBindingImpl(null, layoutInflater.inflate(layoutId, null)).also { setContentView(it.root) }
        SystemBars.hide(this)
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and above, content may extend into the display cutout along the short
            // edges.
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        val editBinding = binding as VslAlledorActivityEditBinding
        // These two collectors skip flowWithLifecycle, so they run until lifecycleScope ends on
        // destroy, while the STARTED collectors below pause when the screen stops.
        viewModel.uiState.map { it.isLoading }.distinctUntilChanged()
            .onEach { setLoadingVisible(it) }
            .launchIn(lifecycleScope)
        // isGenerating is passed as setControlsEnabled's argument, so generation in progress
        // disables close, style taps, submit and tabs.
        viewModel.uiState.map { it.isGenerating }.distinctUntilChanged()
            .onEach { setControlsEnabled(it) }
            .launchIn(lifecycleScope)
        if (viewModel.canPreload()) {
            viewModel.preloader.preload(WeakReference<Activity>(this))
        }
        val started = Lifecycle.State.STARTED
        // Null or empty style lists are dropped, so the adapter keeps the last non-empty list it
        // received.
        viewModel.uiState.flowWithLifecycle(lifecycle, started)
            .map { it.styles }.filterNotNull().filter { it.isNotEmpty() }.distinctUntilChanged()
            .onEach { styleAdapter.submitList(it) }
            .launchIn(lifecycleScope)
        // Collected from CREATED rather than STARTED, so the preview path keeps updating while the
        // screen is stopped.
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .map { it.currentImagePath }.distinctUntilChanged()
            .onEach { editBinding.imgPreview.setImagePath(it) }
            .launchIn(lifecycleScope)
        viewModel.uiState.flowWithLifecycle(lifecycle, started)
            .map { it.isGenerateFailed }.distinctUntilChanged()
            .onEach { editBinding.txtTitleFailed.visibility = if (it) View.VISIBLE else View.GONE }
            .launchIn(lifecycleScope)
        viewModel.uiState.flowWithLifecycle(lifecycle, started)
            .map { it.isNetworkFailed }.distinctUntilChanged()
            .onEach { editBinding.txtTitleNetworkFailed.visibility = if (it) View.VISIBLE else View.GONE }
            .launchIn(lifecycleScope)
        // A null result is filtered out, so clearing the result never reaches the preview; only
        // new non-null paths do.
        viewModel.uiState.flowWithLifecycle(lifecycle, started)
            .map { it.resultImagePath }.filterNotNull().distinctUntilChanged()
            .onEach { editBinding.imgPreview.setResultPath(it) }
            .launchIn(lifecycleScope)
        // A selection coming from the state moves the adapter highlight and recolors the none
        // title, just as a local tap does.
        viewModel.uiState.flowWithLifecycle(lifecycle, started)
            .map { it.selectedStyleIndex }.filterNotNull().distinctUntilChanged()
            .onEach {
                selectedIndex = it
                styleAdapter.setSelectedPosition(it)
                updateNoneTitleColor()
            }
            .launchIn(lifecycleScope)
        // A tap updates the local indices and title color, then asks the view model for the style.
        styleAdapter.onItemClick = { position ->
            previousIndex = selectedIndex
            selectedIndex = position
            updateNoneTitleColor()
            viewModel.selectStyle(position)
        }
        // Tab taps and report-icon taps are passed straight to the view model; the results come
        // back through uiState.
        editBinding.tabLayout.setOnTabClickListener { position -> viewModel.selectCategory(position) }
        editBinding.imgPreview.setOnReportIconClick { viewModel.reportImage() }
        editBinding.imgNone.setOnClickListener(this)
        editBinding.imgHome.setOnClickListener(this)
        editBinding.imgClose.setOnClickListener(this)
        editBinding.txtWatermark.setOnClickListener(this)
        editBinding.txtSubmit.setOnClickListener(this)
        // Enabled from the start, this callback replaces default back handling, so back takes
        // the imgHome branch.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (binding as VslAlledorActivityEditBinding).imgHome.performClick()
            }
        }
        onBackPressedDispatcher.addCallback(backCallback)
        val rvStyleTools = editBinding.rvStyleTools
        // With no item animator, changes to the selected position redraw without change
        // animations.
        rvStyleTools.itemAnimator = null
        rvStyleTools.adapter = styleAdapter
        editBinding.txtWatermark.text = "AlleDor"
    }

    /**
     * Despite its name, the parameter carries isGenerating from the collector; true turns the four
     * controls off.
     */
    private fun setControlsEnabled(isLoading: Boolean) {
        val editBinding = binding as VslAlledorActivityEditBinding
        val enabled = !isLoading
        editBinding.imgClose.isEnabled = enabled
        styleAdapter.isClickEnabled = enabled
        editBinding.txtSubmit.isEnabled = enabled
        editBinding.tabLayout.setEnableClick(enabled)
    }

    /**
     * The overlay, the animation view and the loading title always share one visibility.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        val editBinding = binding as VslAlledorActivityEditBinding
        editBinding.vLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
        editBinding.ltvLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
        editBinding.txtTitleLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun updateNoneTitleColor() {
        // Only -1 gives the none-selected color; any other index, including a stale one, gives the
        // normal title color.
        val color = if (selectedIndex == -1) getColor(R.color.vsl_alledor_color_none_selected) else getColor(R.color.vsl_alledor_color_title)
        (binding as VslAlledorActivityEditBinding).txtTitleNone.setTextColor(color)
    }
}

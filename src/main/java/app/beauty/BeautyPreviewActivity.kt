/*
 * Shows the edited photo over a hidden original, with a tool list and an optional banner, and
 * sends saving, sharing and gallery picks through the view model that each subclass supplies.
 * initListeners starts tool loading in viewModelScope. initMenu turns the view model's flows into
 * list updates, scrolling, the preview bitmap and picker launches. saveWithPermission either shows
 * a settings dialog or runs ShareResultContinuation in lifecycleScope. saveFromExit is the only
 * field carried across recreation, through the instance state bundle.
 */
package app.beauty

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.c0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import bannerads.BannerRequestType
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslBeautyActivityBeautyPreviewBinding
import com.google.android.gms.internal.measurement.w1_2
import app.beauty.dialog.ContentDialogType
import extensions.setOnSingleClick
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.PreviewNavigator
import tools.BeautyToolAdapter

abstract class BeautyPreviewActivity :
    BaseBindingActivity(VslBeautyActivityBeautyPreviewBinding::inflate) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Subclasses supply the activity opened by the share button, the view model that every step
     * reads, and the navigator used for screen and save callbacks.
     */
    abstract fun getTargetActivityClass(): Class<*>
    abstract fun getViewModel(): EditorViewModel
    abstract fun getNavigator(): PreviewNavigator

    /**
     * Set to processBack when the storage permission dialog is shown, and kept across recreation
     * under the "save_from_exit" key, which must match in onSaveInstanceState and
     * onRestoreInstanceState.
     */
    var saveFromExit = false

    val toolsAdapter by lazy { BeautyToolAdapter() }
    /**
     * Lazy, so loadBannerAdHigh runs once per activity instance, on its first read in initViews.
     */
    val bannerAd by lazy { getViewModel().loadBannerAdHigh() }
    // Launcher to pick image from Gallery
    val pickImage =
        registerForActivityResult(c0_2(5)) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK return is handled; the result is wrapped in the processResult
                // lambda given to showInterAdShare, which passes it with this activity to
                // onPickImagePostInter.
                getViewModel().showInterAdShare(processResult = {
                    getViewModel().onPickImagePostInter(
                        this@BeautyPreviewActivity,
                        result
                    )
                })
            }
        }
    private val resultLauncherShare =
        registerForActivityResult(c0_2(5)) {

            val uri = getViewModel().resultImagePath
            if (uri != null) {
                val shareUri = uri.toUri()
                shareImage(this, shareUri)
            }
        }

    val shareContentResult =
        registerForActivityResult(c0_2(5)) {
        }

    final override fun initViews() {
        val binding = binding as VslBeautyActivityBeautyPreviewBinding
        //show reward ad
        if (!getViewModel().shouldShowReward()) {
            getViewModel().showRewardAd(WeakReference(this))
        }

        binding.imgHome.setImageResource(styleConfig().buttonStyle.homeIcon)
        binding.txtShare.setBackgroundResource(styleConfig().buttonStyle.shareBackground)
        w1_2.x(binding.txtShare, styleConfig().textStyle.colors)
        binding.btnSave.setImageResource(R.drawable.vsl_beauty_ic_save)

        //show high banner ad if has value
        if (bannerAd != null) {
            // With a banner, the container is shown and handed to the ad before the request;
            // without one it is GONE and takes no layout space.
            binding.flBannerAds.visibility = View.VISIBLE
            bannerAd?.setBannerContainer(binding.flBannerAds)
            bannerAd?.requestAds(
                BannerRequestType.DEFAULT
            )
        } else {
            binding.flBannerAds.visibility = View.GONE
        }

        val imgPreviewOrigin = binding.imgPreviewOrigin
        val imagePath = getViewModel().originalImagePath
        // Unmeasured views fall back to Int.MIN_VALUE for both sizes
        val (width, height) = if (imgPreviewOrigin.width > 0 && imgPreviewOrigin.height > 0) {
            imgPreviewOrigin.width to imgPreviewOrigin.height
        } else {
            Int.MIN_VALUE to Int.MIN_VALUE
        }
        com.facebook.applinks.b.n(imgPreviewOrigin, imagePath, width, height)

        binding.rvTools.itemAnimator = null
        binding.rvTools.adapter = toolsAdapter
    }

    final override fun initListeners() {
        val viewModel = getViewModel()
        // LoadToolsContinuation loads only while toolsList is empty, and viewModelScope outlives
        // the activity, so a recreated activity with a filled list does not load again.
        viewModel.viewModelScope.launch(block = LoadToolsContinuation(viewModel))
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        saveFromExit = savedInstanceState.getBoolean("save_from_exit")
    }

    override fun onResume() {
        super.onResume()
        // The == true check treats null like false, so the update runs only when the flag is
        // actually set.
        if (getViewModel().savePhotoState.value.isOpenReportScreen == true) {
            getViewModel().savePhotoState.update {
                it.copy(isOpenReportScreen = false)
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("save_from_exit", saveFromExit)
        super.onSaveInstanceState(outState)
    }

    final override fun observeData() {
        val binding = binding as VslBeautyActivityBeautyPreviewBinding
        // This callback stays enabled, so back no longer finishes the activity by default; it
        // starts a save with processBack = true, while the save button passes false.
        onBackPressedDispatcher.addCallback {
            saveWithPermission(true)
        }

        binding.btnSave.setOnSingleClick {
            saveWithPermission(false)
        }


        binding.txtShare.setOnSingleClick {
            startActivity(Intent(this, getTargetActivityClass()))
        }


        binding.imgHome.setOnSingleClick {
            finish()
        }

        // Holding the compare button shows the original; UP or CANCEL hides it with INVISIBLE,
        // keeping its layout size. Returning true consumes ACTION_DOWN so the later UP or CANCEL
        // reaches this listener.
        binding.imgCompareOrigin.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding.imgPreviewOrigin.visibility = View.VISIBLE
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    binding.imgPreviewOrigin.visibility = View.INVISIBLE
            }
            true
        }

        toolsAdapter.onItemClick = {
            getViewModel().updateSelectFilter(it)
        }
    }

    final override fun initMenu() {
        val binding = binding as VslBeautyActivityBeautyPreviewBinding
        val toolsList = getViewModel().toolsList

        // onEach comes before distinctUntilChanged, so submitList runs for every emission; this
        // collection lasts as long as lifecycleScope.
        toolsList.onEach {
            toolsAdapter.submitList(it)
        }.distinctUntilChanged().launchIn(lifecycleScope)

        // selectedItem is read as each list arrives, and indexOf gives -1 when it is absent, which
        // the check skips. Example: the selected item third in the list gives 2 and scrolls there;
        // a later list with it still at 2 does not scroll again.
        toolsList.map { it.indexOf(getViewModel().selectedItem) }
            .distinctUntilChanged()
            .onEach {
                if (it >= 0) {
                    binding.rvTools.scrollToPosition(it)
                }
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)

        getViewModel().resultBitmap.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .distinctUntilChanged()
            .onEach {
                binding.imgPreviewShow.setImageBitmap(it)
            }
            .launchIn(lifecycleScope)

        getViewModel().importImageResultFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .map { it?.path }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                pickImage.launch(Intent(Intent.ACTION_PICK).apply {
                    type = "image/*"
                })
            }
            .launchIn(lifecycleScope)
    }

    @SuppressLint("NewApi")
    fun saveWithPermission(processBack: Boolean) {
        // Below API 30, missing WRITE_EXTERNAL_STORAGE stores processBack and offers app settings;
        // from API 30 the permission is not checked and the save starts in lifecycleScope, which
        // cancels it if the activity is destroyed.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.R) && ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            saveFromExit = processBack
            showContentDialog(
                contentText = ContentDialogType.GotoSetting,
                onClick = ::gotoSetting,
                allowBackPress = true
            )
        } else {
            lifecycleScope.launch(block = ShareResultContinuation(this, processBack))
        }
    }


    private fun gotoSetting() {
        // Opens this app's details page through a package: URI; nothing runs on return, so
        // permission is checked again only on the next save.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", this.packageName, null)
        intent.data = uri
        shareContentResult.launch(intent)
    }

    open fun trackScreen(screenName: String?) {
        val resultSave =
            getViewModel().toolsList.value.any { it.isRecentSaved }
        val status = if (resultSave) {
            "result"
        } else {
            "beautify"
        }
        getNavigator().onScreenOpened.invoke(this, screenName)
    }

}

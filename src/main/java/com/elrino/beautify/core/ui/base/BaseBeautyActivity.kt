/*
 * A base screen for previewing a beauty edit: it shows the current image, a tool list, and
 * compare, save, share and back actions, while the view model holds the image and tool state. A
 * tool click starts the edit screen with the tool tag and current params. Its result goes to the
 * view model, whose flows then refresh the preview, the tool list and the save button. A save goes
 * through a download dialog, an optional reward ad and, below Android 11, a storage permission
 * check that may detour through system settings. saveFromExit carries the kind of save across that
 * detour.
 */
package com.elrino.beautify.core.ui.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elrino.beautify.R
import com.elrino.beautify.core.analytics.EventTimeTracker
import com.elrino.beautify.core.config.app.BaseAppConfig
import com.elrino.beautify.core.config.module.callback.BaseCallbacks
import com.elrino.beautify.core.ui.common.adapter.ToolsBeautyAdapter
import com.elrino.beautify.core.ui.common.dialog.action.ActionResult
import com.elrino.beautify.core.ui.edit.BaseEditActivity
import com.elrino.beautify.core.utils.extensions.loadImage
import com.elrino.beautify.core.utils.extensions.loadImageWithSize
import com.elrino.beautify.core.utils.extensions.updateText
import com.elrino.beautify.core.utils.extensions.view.singleClickListener
import com.elrino.beautify.databinding.ActivityBeautyPreviewBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Subclasses supply the view model, host callbacks, the edit screen class and how a new photo is
 * picked.
 */
abstract class BaseBeautyActivity :
    BaseVBActivity<ActivityBeautyPreviewBinding>(ActivityBeautyPreviewBinding::inflate) {
    abstract val viewModel: BaseBeautyViewModel
    private val baseAppConfig by inject<BaseAppConfig>()
    /**
     * Lazy, so uiConfig is first read when the adapter is first used rather than while the
     * activity is being constructed.
     */
    private val toolsBeautyAdapterLazy = lazy { ToolsBeautyAdapter(uiConfig) }
    abstract val beautifyCallback: BaseCallbacks

    /**
     * True when the pending save should return to the host instead of showing the result. It is
     * set before the settings detour, read back in settingsLauncher and kept in instance state.
     */
    protected var saveFromExit = false


    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    private val editResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val editResult = result.data?.let {
                IntentCompat.getParcelableExtra(
                    it,
                    IMAGE_PATH_WAS_GEN,
                    BaseEditActivity.EditResult::class.java
                )
            }
            // A cancelled edit, or one whose extra is missing or cannot be read, leaves the view
            // model untouched.
            if (result.resultCode == RESULT_OK && editResult != null) {
                viewModel.setEditResult(editResult)
            }
        }

    private val pickPhotoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // These literal keys must match the ones the photo picker writes; either value may
                // be null and is passed on unchanged.
                val imgPath = result.data?.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN")
                val imgSource = result.data?.getStringExtra("KEY_BUNDLE_IMAGE_SOURCE")
                viewModel.setImagePathChangePhoto(imgPath, imgSource)
            }
        }


    /**
     * Returning null turns tool clicks into no-ops, because the click handler only runs inside
     * let.
     */
    abstract fun beautifyEditActivity(): Class<*>?
    abstract fun changePhoto(changePhotoLauncher: ActivityResultLauncher<Intent>)


    /**
     * With no saved path the user leaves without saving, and the host callback gets an empty
     * string.
     */
    open fun backToPre(imageSaved: String? = null) {
        viewModel.trackBack(imageSaved)
        beautifyCallback.onBackExitFromOptionBeauty.invoke(this, imageSaved.orEmpty())
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the flag so a save after a settings round trip still goes to the right target
        // if the process was recreated.
        saveFromExit = savedInstanceState.getBoolean(KEY_BUNDLE_SAVE_FROM_EXIT)
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen means any report screen has closed, so the view model's flag is
        // cleared.
        if (viewModel.isReportScreenOpened()) {
            viewModel.onReportScreenClosed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_BUNDLE_SAVE_FROM_EXIT, saveFromExit)
        super.onSaveInstanceState(outState)
    }

    override fun setupData() {
        viewModel.fetchToolsBeauty()
    }

    override fun setupListener() {
        // Back press and the home icon both leave without a saved path.
        onBackPressedDispatcher.addCallback { backToPre() }
        binding.btnSave.singleClickListener { showDialogSaveImage() }
        binding.txtShare.singleClickListener { startShareImage() }
        binding.imgHome.singleClickListener { backToPre() }
        // Holding the compare button shows the original image, releasing it shows the edited one again
        binding.imgCompareOrigin.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true consumes ACTION_DOWN; otherwise the view would not receive the
                // later UP or CANCEL that restores the edited image.
                MotionEvent.ACTION_DOWN -> {
                    val size = viewModel.imgOriginSize
                    binding.imgPreview.loadImageWithSize(
                        viewModel.imgPathOrigin,
                        size.first,
                        size.second
                    )
                    binding.imgCompareOrigin.isVisible = false
                    true
                }
                // CANCEL is handled too, so the edited image comes back when a parent takes over
                // the gesture.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val size = viewModel.imgCurrentSize
                    binding.imgPreview.loadImageWithSize(
                        viewModel.currentImage.value,
                        size.first,
                        size.second
                    )
                    binding.imgCompareOrigin.isVisible = true
                    true
                }
                else -> false
            }
        }

        toolsBeautyAdapterLazy.value.onItemClick = { tool ->
            beautifyEditActivity()?.let { editActivity ->
                // The edit screen reads the tool and the params built so far from its extras.
                viewModel.setLastToolsSelected(tool.tag)
                editResultLauncher.launch(
                    Intent(this, editActivity).putExtra(TOOLS_BEAUTY_SELECTED, tool.tag)
                        .putExtra(BaseBeautyViewModel.KEY_BUNDLE_CURRENT_BEAUTY_PARAMS, viewModel.currentBeautyParams)
                )
            }
        }
    }


    override fun setupObserver() {
        val toolFlow = viewModel.toolsBeauty

        // onEach runs before distinctUntilChanged, so the adapter receives every emission,
        // including repeats.
        toolFlow
            .onEach { tools -> toolsBeautyAdapterLazy.value.setData(tools) }
            .distinctUntilChanged()
            .launchIn(lifecycleScope)

        // Save is enabled only when at least one tool is edited; three tools with none edited map
        // to false, which disables it.
        toolFlow
            .map { tools -> tools.any { it.isEdited } }
            .distinctUntilChanged()
            .onEach { isEdited -> binding.btnSave.isEnabled = isEdited }
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .launchIn(lifecycleScope)

        // Collected while at least STARTED, the default state for flowWithLifecycle, so the
        // preview reloads on each image change once the screen is visible.
        viewModel.currentImage
            .onEach { image ->
                val size = viewModel.imgCurrentSize
                binding.imgPreview.loadImageWithSize(image, size.first, size.second)
            }
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)

        // A null isOpenReportScreen is dropped. True disables compare and false enables it, and
        // this is observed only while RESUMED.
        viewModel.reportState
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .map { it.isOpenReportScreen?.not() }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { isReportClosed -> binding.imgCompareOrigin.isEnabled = isReportClosed }
            .launchIn(lifecycleScope)
    }

    override fun setupUI() {
        with(binding) {
           // The reward ad is preloaded only when free downloads are used up, so
           // showDialogSaveImage can show it right away.
           if (!viewModel.canDownAllFeatureFree()) viewModel.loadAdsRewardDown(WeakReference(this@BaseBeautyActivity))
            imgHome.setImageResource(uiConfig.icons.iconClose)
            txtShare.setBackgroundResource(uiConfig.icons.bgButtonMain)
            txtShare.updateText(uiConfig.typography.semiBold)
            btnSave.setImageResource(R.drawable.beautify_ic_download)
            imgPreviewOrigin.loadImage(viewModel.imgPathOrigin)
            with(rvTools) {
                itemAnimator = null
                adapter = toolsBeautyAdapterLazy.value
            }
        }
    }

    private fun gotoSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Points the settings screen at this app's own details page, where storage permission can
        // be granted.
        intent.data = Uri.fromParts("package", packageName, null)
        settingsLauncher.launch(intent)
    }

    private fun openPickPhoto() {
        // Records when choosing an image starts before the subclass launches its picker with
        // pickPhotoLauncher.
        EventTimeTracker.getInstance().markEventStartTime("choose_image")
        changePhoto(pickPhotoLauncher)
    }

    // Below Android 11 writing to the gallery needs the storage permission, otherwise the user is sent to settings
    private fun saveImage(saveFromExit: Boolean) {
        // On Android 11 and above the permission check is skipped entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Stored so settingsLauncher can repeat the same kind of save after the user comes
            // back.
            this.saveFromExit = saveFromExit
            showDialogAction(ActionResult.GotoSetting, { gotoSetting() }, isCancelable = true)
        } else {
            // Launched in a coroutine because showResultScreen suspends.
            lifecycleScope.launch {
                if (saveFromExit) {
                    // An exit save passes the current image path to the host without calling
                    // downloadImage.
                    backToPre(viewModel.currentImage.value)
                } else {
                    showResultScreen()
                }
            }
        }
    }

    // Past the daily free downloads the save waits for a reward ad.
    private fun showDialogSaveImage() {
        showDialogAction(ActionResult.DownloadNow, {
            // A save from this dialog always shows the result rather than exiting.
            if (viewModel.canDownAllFeatureFree()) saveImage(false)
            else viewModel.showAdsRewardDown(WeakReference(this)) { saveImage(false) }
        })
    }

    /**
     * Saves the current image to the gallery folder, counts the free download and hands the
     * saved path to the host, which shows its result screen.
     */
    private suspend fun showResultScreen() {
        viewModel.onDownload()
        val saved = viewModel.downloadImage(this)
        // A null path means the save failed; it is tracked, and the download is neither counted
        // nor reported to the host.
        if (saved == null) {
            viewModel.trackDownload("failed", "save_failed")
            return
        }
        viewModel.trackDownload("success")
        // Counted only after a successful save, so a failed one does not use up a free download.
        viewModel.countDownSuccess(WeakReference(this))
        // The host callback is optional; when it is absent, nothing follows the save.
        beautifyCallback.onDownloadComplete?.invoke(saved, this)
    }

    private fun startShareImage() {
        // Shares the current image path if the host provided a share callback.
        beautifyCallback.onShare?.invoke(this, viewModel.currentImage.value)
    }

    /**
     * Also a field initializer, so it is registered at construction even though it is declared
     * last.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Permission is checked again because the user may come back without granting it; if
            // it is still denied, nothing happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || ActivityCompat.checkSelfPermission(
                    this@BaseBeautyActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                saveImage(saveFromExit)
            }
        }

    companion object {
        const val KEY_BUNDLE_SAVE_FROM_EXIT = "save_from_exit"
        /**
         * Extra key the edit screen reads to learn which tool was chosen.
         */
        const val TOOLS_BEAUTY_SELECTED = "tools_beauty_selected"
        /**
         * Extra key under which the edit screen returns its EditResult.
         */
        const val IMAGE_PATH_WAS_GEN = "image_path_was_gen"
    }
}

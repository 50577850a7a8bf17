/*
 * Extends a base photo picker to choose the source photo for fitting. It localizes its context
 * from the stored language code and themes the picker from optional module config, falling back to
 * bundled resources. Each choice is logged as a choose_image analytics event. As soon as the
 * activity is created, a deferred task opens the style database on IO, and runNextScreen awaits it
 * before using the picked path. If the launch argument carried a style id, the path starts
 * generation; otherwise it is returned as the result. The picker then finishes, while a null path
 * is only logged.
 */
package com.elrino.fitting.ui.photo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.elrino.fitting.R
import com.elrino.fitting.VslFittingModule
import com.elrino.fitting.analytics.Analytics
import com.elrino.fitting.analytics.EventTimeTracker
import com.elrino.fitting.extension.getContextWithResources
import com.elrino.fitting.extension.hideSystemBar
import com.elrino.fitting.extension.setStatusBarColor
import com.elrino.photopicker.config.PhotoPickerConfig
import com.elrino.photopicker.config.builder.PhotoPickerUIConfigBuilder
import com.elrino.photopicker.model.ImageSample
import com.elrino.photopicker.ui.basepickphoto.BasePickPhotoActivity
import app.fitting3.GenerationArg
import com.elrino.fitting.ui.generation.VslGenerationActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VslPickPhotoActivity : BasePickPhotoActivity() {
    /**
     * async starts at once by default; the lazy delegate only delays creating it until onCreate
     * touches it. lifecycleScope cancels it when the activity is destroyed.
     */
    private val initDeferred by lazy { lifecycleScope.async { startInitTask() } }

    companion object {
        /**
         * Bundles the argument under PICK_PHOTO_ARG, the key runNextScreen reads back to find the
         * style id.
         */
        inline fun createIntent(context: Context, arg: PickPhotoArg): Intent {
            val intent = Intent(context, VslPickPhotoActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("PICK_PHOTO_ARG", arg)
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // A null newBase is passed up unchanged. A missing language key yields "en", and the elvis
        // operator covers getString's nullable return.
        val contextWithResources = newBase?.let {
            // Preferences are read from the module container because attachBaseContext runs before
            // onCreate.
            val languageCode = VslFittingModule.container.prefs.sharedPreferences.value
                .getString("KEY_LANGUAGE_CODE", "en")
            it.getContextWithResources(languageCode ?: "en")
        }
        super.attachBaseContext(contextWithResources)
    }

    override fun onClose() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because default async has already started, this call only forces the lazy value to be
        // created.
        initDeferred.start()
    }

    override fun onStart() {
        super.onStart()
        // The start mark is reset each time the activity comes to the foreground, and
        // openNextScreen reads the duration for the same key.
        EventTimeTracker.getInstance().markEventStartTime("choose_image")
    }

    override fun openNextScreen(path: String?, imageFrom: String) {
        // For example, "IMAGE_FROM_CAMERA" maps to "camera", and any value other than the two
        // picker constants is logged as "demo".
        val sourceTrack = when (imageFrom) {
            "IMAGE_FROM_GALLERY" -> {
                "library"
            }

            "IMAGE_FROM_CAMERA" -> {
                "camera"
            }

            else -> {
                "demo"
            }
        }
        // A null path is still logged, as failed; runNextScreen then returns without navigating.
        val resultTrack = when (path) {
            null -> "failed"
            else -> "success"
        }
        Analytics.track(
            "choose_image",
            "feature_name" to "fitting",
            "source" to sourceTrack,
            "sdk_version" to VslFittingModule.config.apiConfig.sdkBeautyFullVersion,
            "screen" to "select_photo",
            "time_to_action" to EventTimeTracker.getInstance().calculateEventDurationInMillis("choose_image"),
            "status" to resultTrack
        )
        // Launched as a coroutine so runNextScreen can suspend on the database warm-up without
        // blocking the main thread.
        lifecycleScope.launch {
            runNextScreen(path)
        }
    }

    override fun setUpConfig(): PhotoPickerConfig {
        val builder = PhotoPickerConfig.Builder(this)
            .setUIConfig {
                // The setUIConfig lambda has the UI builder as its receiver, passed here as this.
                configUI(this)
            }
        // The native ads config is read but not applied to the picker.
        VslFittingModule.config.nativeAdsConfig
        return builder.build()
    }

    override fun setupUI() {
        setStatusBarColor(R.color.vsl_fitting_color_status_bar_pickphoto)
        hideSystemBar(hideNavigationBar = true)
        // Pads the decor view by the status bar insets so content stays clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, ::applyInsets)
    }

    private fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // The insets are returned unconsumed, so child views still receive them.
        v.setPadding(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, statusBarInsets.bottom)
        return insets
    }

    private fun configUI(builder: PhotoPickerUIConfigBuilder) = with(builder) {
        // Every themed value below falls back to a bundled resource when photoPickerUiConfig or
        // its field is null.
        val defaultImageSample = VslFittingModule.config.photoPickerUiConfig?.imageSample
            ?: R.drawable.vsl_fitting_sample_image
        setSampleImage(ImageSample.Resource(defaultImageSample))
        configureColors(builder)
        configureIcons(builder)
        configureTypography(builder)
    }

    private fun configureColors(builder: PhotoPickerUIConfigBuilder) = with(builder) {
        colors {
            val colorPrimary = VslFittingModule.config.photoPickerUiConfig?.colorPrimary
                ?: R.color.vsl_fitting_color_pickphoto_primary
            // The config supplies resource ids, so getColor resolves each one to a color int
            // before it is set.
            setPrimary(getColor(colorPrimary))
            val colorTextPrimary = VslFittingModule.config.photoPickerUiConfig?.colorTextPrimary
                ?: R.color.vsl_fitting_color_pickphoto_text_primary
            setTextPrimary(getColor(colorTextPrimary))
            val colorTextSupport = VslFittingModule.config.photoPickerUiConfig?.colorSecondary
                ?: R.color.vsl_fitting_color_pickphoto_secondary
            setTextSecondary(getColor(colorTextSupport))
        }
    }

    private fun configureIcons(builder: PhotoPickerUIConfigBuilder) = with(builder) {
        icons {
            val selectedIcon = VslFittingModule.config.photoPickerUiConfig?.iconSelected
                ?: R.drawable.vsl_ic_pickphoto_checked
            setSelectedPhoto(selectedIcon)
            val unselectedIcon = VslFittingModule.config.photoPickerUiConfig?.iconUnSelected
                ?: R.drawable.vsl_ic_pickphoto_uncheck
            setUnselectedPhoto(unselectedIcon)
            val closeIcon = VslFittingModule.config.photoPickerUiConfig?.iconButtonMain
                ?: R.drawable.vsl_ic_pickphoto_main
            setClose(closeIcon)
            val nextIcon = VslFittingModule.config.photoPickerUiConfig?.buttonMain
                ?: R.drawable.vsl_fitting_bg_button_done_camera
            setButtonMain(nextIcon)
        }
    }

    private fun configureTypography(builder: PhotoPickerUIConfigBuilder) = with(builder) {
        typography {
            setBold(R.font.svn_gilroy_bold)
            setMedium(R.font.svn_gilroy_medium)
            setRegular(R.font.svn_gilroy_medium)
            setSemiBold(R.font.svn_gilroy_semi_bold)
        }
    }

    /** Warms the style database (the first read opens it) while the user picks. */
    private suspend fun startInitTask() = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        // Runs on Dispatchers.IO because opening can create or upgrade the database file; the
        // returned database itself is unused.
        com.elrino.fitting.data.local.database.FittingStyleDatabase.getInstance(applicationContext).openHelper.readableDatabase
    }

    /** From a collection style: on to generation with the picked photo; from the edit screen: back with the photo. */
    private suspend fun runNextScreen(path: String?) {
        // With a null path nothing happens, and the picker stays open.
        path ?: return
        // Generation waits for the warm-up to finish, and any failure from the init task is
        // rethrown here.
        initDeferred.await()
        @Suppress("DEPRECATION")
        val styleId = intent.extras?.getParcelable<PickPhotoArg>("PICK_PHOTO_ARG")?.source?.selectedStyleId
        if (styleId == null) {
            // The caller reads the chosen path from the path_image_origin extra.
            setResult(RESULT_OK, Intent().putExtra("path_image_origin", path))
        } else {
            // GENERATION_ARG is the key VslGenerationActivity reads in setupInitialState.
            startActivity(Intent(this, VslGenerationActivity::class.java).putExtra("GENERATION_ARG", GenerationArg(styleId, path)))
        }
        // Both branches finish the picker, so backing out of generation does not return to it.
        finish()
    }
}

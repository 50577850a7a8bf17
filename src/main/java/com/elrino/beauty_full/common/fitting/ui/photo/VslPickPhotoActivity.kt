/*
 * Customises the shared photo picker for the fitting feature with a stored language, a picker
 * config, analytics and result handling. attachBaseContext wraps the context in a locale read from
 * shared preferences under KEY_LANGUAGE_CODE. onStart starts the "choose_image" timer, and
 * onPhotoSelected reads its elapsed time into a choose_image event before passing the path to
 * PickPhotoResultHandler in lifecycleScope. onCreate starts a lazily built launcher job.
 */
package com.elrino.beauty_full.common.fitting.ui.photo

import analytics.AnalyticsHub
import app.analytics4.EventTracker
import android.content.Context
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.elrino.beauty_full.R
import app.config3.FittingManager
import imageloading.ImageLoader
import app.integration.MultiTypeHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import localization.LocaleHelper
import app.photopicker.PickPhotoActivity2
import pickerbuilder.ConfigBuilder
import app.lifecycle.AppConfig
import app.pickphoto.PickPhotoResultHandler
import app.pickphoto.PickPhotoUiConfigurator
import startup.PickPhotoLauncherFactory

class VslPickPhotoActivity : PickPhotoActivity2() {
    /**
     * Built on first access, which is the start() call in onCreate.
     */
    private val launcher: Job by lazy(PickPhotoLauncherFactory(this, 16))

    override fun attachBaseContext(newBase: Context?) {
        // A null newBase yields a null localizedContext, which is passed on to super unchanged.
        val localizedContext = newBase?.let {
            val container = FittingManager.container
            val sp = container.prefsModule().sharedPreferences()
            // "en" is used when the key is absent, and the elvis below also covers a stored null.
            val lang = sp.getString("KEY_LANGUAGE_CODE", "en")
            LocaleHelper.createLocalizedContext(it, lang ?: "en")
        }
        super.attachBaseContext(localizedContext)
    }

    override fun buildConfig(): AppConfig {
        return ConfigBuilder(this).apply {
            val pickPhotoUiConfigurator = PickPhotoUiConfigurator(this@VslPickPhotoActivity, 0)
            pickPhotoUiConfigurator.invoke(layoutSpec)
            // Reading the lateinit config fails fast when the fitting module was not set up
            FittingManager.config
        }.build()
    }

    override fun onPhotoSelected(path: String?, from: String) {
        // For example, "IMAGE_FROM_CAMERA" maps to "camera" and "IMAGE_FROM_GALLERY" to "library";
        // any other string, including unknown ones, is reported as "demo".
        val source = when (from) {
            "IMAGE_FROM_CAMERA" -> "camera"
            "IMAGE_FROM_GALLERY" -> "library"
            else -> "demo"
        }
        // A null path is logged as "failed", but the result handler is still launched with that
        // null path.
        val status = if (path == null) "failed" else "success"
        EventTracker.sendEvent(
            "choose_image",
            "feature_name" to "fitting",
            "source" to source,
            "sdk_version" to "1.3.1-alpha08",
            "screen" to "select_photo",
            "time_to_action" to AnalyticsHub.dispatcher.eventTimer().elapsed("choose_image"),
            "status" to status
        )
        lifecycleScope.launch(block = PickPhotoResultHandler(this, path, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher.start()
    }

    override fun initViews() {
        window.statusBarColor = getColor(R.color.vsl_common_bg)

        ImageLoader.attach(this)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, MultiTypeHandler(25))
    }

    override fun onStart() {
        super.onStart()
        // Restarted on every onStart, so time_to_action measures from the latest return to the
        // screen.
        AnalyticsHub.dispatcher.eventTimer().start("choose_image")
    }
}

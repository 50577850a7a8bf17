/*
 * Photo picker screen for the first template, built on PickPhotoActivity2. Its dependencies come
 * from Koin, either injected or resolved lazily on first read, and a language-adjusted base
 * context is attached before the activity is created. A launcher registered at construction closes
 * this screen with RESULT_OK once the screen it launched returns RESULT_OK, which passes the
 * success back to whoever opened the picker. createPickerConfig assembles a dark theme from
 * colors, fonts, icons and a placeholder, and setupWindow turns on edge-to-edge drawing.
 */
package com.elrino.beauty_full.common.beautify.template1.ui.photo

import app.analytics7.EventTimer
import android.content.Context
import android.graphics.Color
import androidx.fragment.app.c0_2
import app.beautify3.BeautifyViewModel
import callbacks.AppCallbacks
import com.facebook.appevents.j_2
import com.google.android.gms.internal.measurement.t1_2
import edge.EdgeToEdgeHelper
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import photopicker.config.PhotoPickerConfig
import pickericon.IconResource
import pickertheme.IconConfig
import pickertheme.ThemeColors
import pickertheme.ThemeConfig
import pickertheme.ThemeFonts
import pickertheme.ThemeResolver
import app.photopicker.PickPhotoActivity2
import app.config2.ConfigBundle
import app.config5.SystemConfig
import viewinsets.InsetsHelper
import viewinsets.ViewStore

class BeautifySelectPhotoActivity : PickPhotoActivity2() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val configBundle: ConfigBundle by inject()

    /**
     * The lookup runs on first read, and attachBaseContext is that first reader, before onCreate.
     */
    private val systemConfig: SystemConfig by lazy { get() }

    private val navigator: AppCallbacks by lazy { get() }

    private val editorConfig: ConfigBundle by lazy { get() }

    private val photoViewModel: BeautifyViewModel by viewModel()

    /**
     * Launchers must be registered before the activity is started, which registering in init
     * ensures; result codes other than RESULT_OK leave this screen open.
     */
    init {
        registerForActivityResult(c0_2(5)) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Apply the configured app language to this screen
        super.attachBaseContext(j_2.i(newBase, systemConfig.language))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the launched screen, so the timer
        // restarts each time.
        EventTimer.lock.recreate().mark("choose_image")
    }

    override fun createPickerConfig(): PhotoPickerConfig {
        // Each part (colors, fonts, icons) is filled in full before being attached to themeConfig.
        val themeConfig = ThemeConfig()
        val themeColors = ThemeColors()
        themeColors.backgroundColor = Color.BLACK
        themeColors.textPrimaryColor = Color.WHITE
        themeColors.toolbarColor = Color.BLACK
        themeColors.iconColor = Color.GRAY
        themeColors.textSecondaryColor = Color.parseColor("#4DFFFFFF")
        themeColors.accentColor = Color.parseColor("#9B9B9B")
        themeConfig.colors = themeColors
        val themeFonts = ThemeFonts()
        themeFonts.regular = 2131296263
        themeFonts.medium = 2131296262
        themeFonts.semiBold = 2131296264
        themeFonts.bold = 2131296261
        themeConfig.fonts = themeFonts
        val iconConfig = IconConfig()
        iconConfig.backIcon = 2131231393
        iconConfig.closeIcon = 2131231508
        iconConfig.cameraIcon = 2131231540
        iconConfig.galleryIcon = 2131230985
        iconConfig.imageAddIcon = 2131230985
        themeConfig.icons = iconConfig
        themeConfig.placeholder = IconResource(2131231845)
        ThemeResolver(this)
        val init: (ThemeConfig) -> Unit = { }
        init(themeConfig)
        // No picker config is ever produced for this screen
        throw NullPointerException()
    }

    override fun setupWindow() {
        // Lets content draw behind the system bars.
        EdgeToEdgeHelper.enable(this, null, 3)
        t1_2.x(this, 2131099716)
        val decorView = window.decorView
        ViewStore.views
        // The listener hands back the insets it receives, unchanged.
        InsetsHelper.setListener(decorView) { _, insets -> insets }
    }

    override fun onImageSelected(imagePath: String?, from: String) {
        // The picked image is never accepted by this view model type
        photoViewModel.javaClass
        throw ClassCastException()
    }
}

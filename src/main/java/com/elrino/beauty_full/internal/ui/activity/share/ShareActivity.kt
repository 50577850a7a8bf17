package com.elrino.beauty_full.internal.ui.activity.share

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.base.BaseLanguageActivity
import navigation.ShareNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.share.ShareViewModel
import sharescreen.ShareScreen

internal class ShareActivity : BaseLanguageActivity() {
    private val viewModel: ShareViewModel by viewModel()
    private val navigator: ShareNavigator by inject()
    override fun getThemeResId(): Int = 2131100742

    override fun setupViews() {
        initIntentData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call comes after super.onCreate. The status bar is transparent, and black is used
        // where a dark scrim is needed.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.BLACK))
    }

    @Composable
    override fun setContent() {
        val state by viewModel.mutableState.collectAsState()
        // Null when no banner should be shown on this screen.
        val bannerControllerShare = remember { viewModel.createBannerController(this@ShareActivity) }
        // Keyed on the controller, so the banner reloads once per controller. A null controller
        // means no reload.
        LaunchedEffect(key1 =bannerControllerShare ) {
            bannerControllerShare?.requestReloadBanner()
        }
        ShareScreen(
            bannerControllerShare,
            state,
            onShareStoryIg = {
                viewModel.shareIg()

            },
            onShareStoryInsta = {
                viewModel.shareInsta()
            },
            onShareOtherApp = {
                viewModel.shareBasic()
            },
            onClickBack = {
                viewModel.backClickValue(it)
            }
        )
    }

    private fun initIntentData() {
        // This screen cannot work without an image path, so a missing key fails fast with
        // IllegalArgumentException instead of navigating with no value.
        val imagePath = viewModel.savedState.get<String>(
            "key_image_path"
        ) ?: throw IllegalArgumentException("need pass image uri or path")
        // The same image path is handed back through the navigator.
        navigator.navigateBack(this, imagePath)
    }
}

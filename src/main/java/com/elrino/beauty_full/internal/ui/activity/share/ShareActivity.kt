/*
 * Shows a finished image and offers sharing to Facebook, Instagram or another app, plus back, home
 * and continue-editing actions. ShareViewModel supplies the UI state and the image path, which
 * start() puts in the launching intent under KEY_IMAGE_PATH. An injected ShareNavigator receives
 * every navigation and share click with this activity. The window is drawn edge to edge behind a
 * light status bar.
 */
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
import com.elrino.beauty_full.api.config.callback.VslBeautyFullShareAction as ShareNavigator
import com.elrino.beauty_full.utils.share.BeautyFullSocialType
import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ShareActivity : BaseLanguageActivity() {
    private val viewModel: ShareViewModel by viewModel()
    private val navigator: ShareNavigator by inject()
    override fun getThemeResId(): Int = 2131100742

    override fun setupViews() {
        // Runs initIntentData, which passes the view model's image path to the navigator's
        // back-navigation hook.
        initIntentData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scrim is transparent; black is the fallback scrim on devices that cannot draw dark
        // status-bar icons.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.BLACK))
    }

    @Composable
    override fun setContent() {
        val state by viewModel.uiState.collectAsState()
        ShareScreen(
            state,
            onShareStoryIg = {
                share(BeautyFullSocialType.Facebook)

            },
            onShareStoryInsta = {
                share(BeautyFullSocialType.Instagram)
            },
            onShareOtherApp = {
                share(BeautyFullSocialType.Default)
            },
            onClickBack = {
                // 0 is back, 1 is home, any other value continues editing.
                when (it) {
                    // Only the back action passes the image path; home and continue editing
                    // receive just the activity.
                    0 -> navigator.onClickBtnBack(this, viewModel.getImagePath())
                    1 -> navigator.onClickBtnHome(this)
                    else -> navigator.onEditContinue(this)
                }
            }
        )
    }

    private fun initIntentData() {
        val imagePath = viewModel.getImagePath()
        navigator.onBackNavigation(this, imagePath)
    }

    private fun share(type: BeautyFullSocialType) {
        // The navigator is told the type's enum name before the view model performs the share, so
        // it still hears about every click even if the share fails.
        navigator.onItemTypeShareClick(this, type.name)
        viewModel.handleEvent(ShareEvent.ShareImage(WeakReference(this), type))
    }

    companion object {
        /** Opens the share screen for [pathImage] with the intent [flag]s. */
        fun start(activity: Activity, pathImage: String?, flag: Int) {
            // addFlags combines with the intent's existing flags, so passing 0 adds none. A null
            // pathImage is still stored under the key as a null extra.
            activity.startActivity(
                Intent(activity, ShareActivity::class.java).addFlags(flag)
                    .putExtra(ShareViewModel.KEY_IMAGE_PATH, pathImage)
            )
        }
    }
}

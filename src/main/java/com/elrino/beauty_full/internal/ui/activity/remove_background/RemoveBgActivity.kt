/*
 * Hosts the background-removal screen as a Compose activity whose UI state, loading state and
 * bitmap all come from a Koin view model. setContent collects those three flows and passes them,
 * with callbacks for retry, report, save, share, premium and close, to RemoveBgScreen. onCreate
 * gives the view model a weak reference to this activity only when shouldShowRewardAd returns
 * false. onStart shows a report confirmation when a report was clicked, then marks it in both
 * reportScreenState and the saved state handle.
 */
package com.elrino.beauty_full.internal.ui.activity.remove_background

import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.base.BaseLanguageActivity
import java.lang.ref.WeakReference
import navigation.backToHome
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.removebg2.RemoveBgViewModel
import screens.RemoveBgScreen

internal class RemoveBgActivity : BaseLanguageActivity() {

    private val viewModel: RemoveBgViewModel by viewModel()

    // Leaves this screen and returns to the home screen.
    override fun setupViews() {
        val imageOrigin = viewModel.uiStateFlow.value.imageOrigin
        backToHome(WeakReference(this))
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so reportScreenFlow is checked as well
        // to decide whether the confirmation is still due.
        if (viewModel.uiStateFlow.value.isReportClicked) {
            if (viewModel.reportScreenFlow.value.not()) {
                Toast.makeText(this, getString(2131952714), Toast.LENGTH_SHORT).show()
                viewModel.reportScreenState.value = true
                viewModel.savedStateHandle["report_screen"] = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The weak reference lets the view model reach the activity without keeping it alive after
        // it is destroyed.
        if (viewModel.shouldShowRewardAd().not()) {
            viewModel.setActivity(WeakReference(this))
        }
    }

    @Composable
    override fun setContent() {
        val uiState by viewModel.uiStateFlow.collectAsState()
        val context = LocalContext.current
        val loadingState by viewModel.loadingState.collectAsState()
        val bitmapState by viewModel.bitmapState.collectAsState()

        // Null when no banner should be shown on this screen.
        val bannerController = remember { viewModel.createBannerController(this@RemoveBgActivity) }


        // The callbacks are positional and must stay in RemoveBgScreen's parameter order. Save
        // receives the composition's context, while share and premium receive the activity itself.
        RemoveBgScreen(
            uiState,
            loadingState,
            bitmapState,
            bannerController,
            viewModel,
            { setupViews() },
            { viewModel.onRetry() },
            { viewModel.onReport() },
            { viewModel.onSave(context) },
            { viewModel.onShare(this) },
            { viewModel.onOpenPremium(this) },
            { finish() },
        )
    }
}

/*
 * Renders the restore screen inside a Material theme, feeding RestoreScreen the view model's UI
 * state, both bitmaps and the click handlers. A banner controller is built once through remember,
 * and when it comes out null the saved UI state is updated so banners are marked as not showable.
 * A LaunchedEffect requests ads whenever a controller exists, and each user action forwards to the
 * matching view model method.
 */
package restore.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.restore.AppModule
import app.restore.RestoreUiState
import com.ads.control.ads.ElrinoAdCallback
import com.ads.control.helper.banner.BannerAdConfig
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.BannerAdHighFloorConfig
import com.ads.control.helper.banner.params.BannerAdParam
import androidx.compose.material3.MaterialTheme
import billing.purchase.BillingLog as PurchaseManager
import com.elrino.restore.internal.ui.activity.RestoreActivity

@Composable
internal fun RestoreScreenContent(
    activity: RestoreActivity
) {
    MaterialTheme {
        // collectAsState subscribes for as long as this composable is shown, and reading .value
        // below makes RestoreScreen recompose on each new emission.
        val uiState = activity.viewModel.uiStateFlow.collectAsState()
        val context = LocalContext.current

        val originalBitmap = activity.viewModel.originalBitmap.collectAsState()
        val resultBitmap = activity.viewModel.resultBitmap.collectAsState()
        // remember runs this block only on the first composition, so the banner helper setup and
        // the saved-state write happen once rather than on every recomposition.
        val bannerController = remember {
            val viewModel = activity.viewModel
            // The purchase check resolves to a constant, so no banner config is built
            PurchaseManager.getInstance()
            val bannerConfig: BannerAdConfig? = if (false) {
                val preferences = viewModel.pref.sharePref
                if (viewModel.pref.sharePref.getBoolean("show_style_a_banner", true) &&
                    preferences.getBoolean("show_style_a_banner_high", true)
                ) {
                    val bannerId = AppModule.adUnitIds().bannerRestore
                    val bannerHighFloorId = AppModule.adUnitIds().bannerRestoreHighFloor
                    BannerAdHighFloorConfig(bannerId, bannerHighFloorId, true, true)
                } else if (preferences.getBoolean("show_style_a_banner", true) &&
                    !preferences.getBoolean("show_style_a_banner_high", true)
                ) {
                    BannerAdConfig(AppModule.adUnitIds().bannerRestore, true, true)
                } else if (!preferences.getBoolean("show_style_a_banner", true) &&
                    preferences.getBoolean("show_style_a_banner_high", true)
                ) {
                    BannerAdConfig(AppModule.adUnitIds().bannerRestoreHighFloor, true, true)
                } else {
                    null
                }
            } else {
                null
            }
            // With a config, BannerAdHelper receives the activity for both of its first two
            // arguments, and an empty callback object is registered as its listener, so no ad
            // events are handled here.
            if (bannerConfig != null) {
                val controller = BannerAdHelper(activity, activity, bannerConfig)
                controller.registerAdListener(object : ElrinoAdCallback() {})
                controller
            } else {
                val savedStateHandle = viewModel.savedStateHandle
                // Falls back to the view model's initial state when nothing is saved under the
                // ui_state key yet, then writes back a copy with isCanShowBanner set to false so
                // later readers of that key see banners disabled.
                val state = savedStateHandle.get<RestoreUiState>("ui_state") ?: viewModel.initialState
                savedStateHandle["ui_state"] = state.copy(isCanShowBanner = false)
                null
            }
        }
        // Keying on the controller means ads are requested once the controller is available; with
        // a null controller the ?. call does nothing.
        LaunchedEffect(bannerController) {
            bannerController?.requestAds(BannerAdParam.Request)
        }

        RestoreScreen(
            uiState.value,
            originalBitmap.value,
            resultBitmap.value,
            bannerController,
            activity.viewModel,
            {
                activity.viewModel.onBackClick(activity)
            },
            {
                activity.viewModel.onRateClick(activity)
            },
            {
                activity.viewModel.onShareClick(activity)
            },
            {
                // onSaveClick receives the gallery write as a lambda, which uses the composition's
                // LocalContext rather than the activity.
                activity.viewModel.onSaveClick(context) {
                    activity.viewModel.saveImageToGallery(context)
                }
            },
            {
                activity.viewModel.onRestoreClick(activity)
            },
            {
                activity.viewModel.onSelectImageClick(activity)
            },
            {
                activity.viewModel.onPremiumClick(activity)
            },
            null
        )
    }
}

package restore.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.restore.RestoreUiState
import androidx.compose.material3.MaterialTheme
import billing.purchase.BillingLog as PurchaseManager
import com.elrino.restore.internal.ui.activity.RestoreActivity

@Composable
internal fun RestoreScreenContent(
    activity: RestoreActivity
) {
    MaterialTheme {
        val uiState = activity.viewModel.uiStateFlow.collectAsState()
        val context = LocalContext.current

        val originalBitmap = activity.viewModel.originalBitmap.collectAsState()
        val resultBitmap = activity.viewModel.resultBitmap.collectAsState()
        // Remembered so the controller and its listener are created once per composition, not on
        // every recomposition.
        val bannerController = remember {
            val viewModel = activity.viewModel
            // The purchase check resolves to a constant, so no banner config is built
            PurchaseManager.getInstance()
            // The banner branch (ads.banner, ads.ids, still excluded) sits behind if (false): no banner config is built.
            run {
                val savedStateHandle = viewModel.savedStateHandle
                // If no state was saved yet, the view model's initial state is the base for the
                // update.
                val state = savedStateHandle.get<RestoreUiState>("ui_state") ?: viewModel.initialState
                // Writing the flag back into the saved state lets the screen hide the banner area,
                // and the flag outlives process recreation.
                savedStateHandle["ui_state"] = state.copy(isCanShowBanner = false)
                null
            }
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
                // Saving to the gallery is passed as a callback, so onSaveClick decides whether
                // and when it runs.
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

/*
 * Shows an edited image with a before/after toggle, a top bar for back, download and share, and a
 * bottom bar of feature items, all inside a Compose activity. The stateful AllFeatureScreen passes
 * the current theme colors to the view model, collects its UI state and hands it to the stateless
 * overload, which lays out a Scaffold. The activity maps every callback to a view model method and
 * passes itself along. A download must first pass a storage permission check in the screen, then
 * the activity's free-quota or reward-ad check.
 */
package com.elrino.beauty_full.internal.ui.activity.all_feature

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elrino.beauty_full.api.model.VslBeautyFullCategoryFeature
import com.elrino.beauty_full.internal.ui.design_system.AppTheme
import com.elrino.beauty_full.internal.ui.design_system.LocalCustomColors
import com.elrino.beauty_full.permission.PermissionUtil
import com.elrino.beauty_full.internal.ui.activity.BaseComposeActivity
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel

@Composable
internal fun AllFeatureScreen(
    viewModel: AllFeatureViewModel,
    onClickBack: () -> Unit,
    onClickDown: () -> Unit,
    onClickShare: () -> Unit,
    onFeatureClick: (VslBeautyFullCategoryFeature) -> Unit,
    modifier: Modifier = Modifier
) {
    val colorScheme = LocalCustomColors.current
    // Keyed on colorScheme, so updateThemeColors runs once at first composition and again only
    // when the provided colors change, such as on a theme switch, not on every recomposition.
    LaunchedEffect(key1 = colorScheme) {
        viewModel.updateThemeColors(colorScheme)
    }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen does not keep collecting state in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    AllFeatureScreen(
        uiState = uiState,
        onClickBack = onClickBack,
        onClickDown = onClickDown,
        onClickShare = onClickShare,
        onFeatureClick = onFeatureClick,
        modifier = modifier
    )
}

@Composable
internal fun AllFeatureScreen(
    uiState: BeautyFeatureUiState,
    onClickBack: () -> Unit,
    onClickDown: () -> Unit,
    onClickShare: () -> Unit,
    onFeatureClick: (VslBeautyFullCategoryFeature) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // remember creates one PermissionUtil for this composition and reuses it across
    // recompositions.
    val permissionUtil = remember { PermissionUtil(context) }
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            AllFeatureTopBar(
                backIconRes = uiState.backButton,
                downloadIconRes = uiState.downloadButton,
                shareButton = uiState.shareButton,
                onClickBack = onClickBack,
                // Download only goes ahead once storage permission is granted
                onClickDown = remember(permissionUtil, onClickDown) {
                    {
                        // When the check returns false the tap is dropped here, and onClickDown is
                        // not called.
                        if (permissionUtil.isCheckPermissionStorage()) {
                            onClickDown()
                        }
                    }
                },
                onClickShare = onClickShare
            )
        },
        bottomBar = {
            AllFeatureBottomBar(
                features = uiState.featureItems,
                onFeatureClick = remember(onFeatureClick) {
                    { featureItem ->
                        onFeatureClick(featureItem.categoryBeauty)
                    }
                }
            )
        },
        content = { innerPadding ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Receives both images and the toggle icon from the state, and innerPadding keeps
                // the image clear of the top and bottom bars.
                CustomImageView(
                    beforeImg = uiState.imageOrigin,
                    afterImg = uiState.imageResult,
                    changeImageRes = uiState.changeImageButton,
                    modifier = Modifier
                        .wrapContentSize(Alignment.Center)
                        .padding(innerPadding)
                )
            }
        }
    )
}

@Composable
internal fun AllFeaturePreview() {
    AppTheme {
    }
}

/**
 * The all-feature hub: the current image (before/after), download, share, and a bar of the tools
 * the config switches on. Every action goes to the host's VslBeautyFullConfig through the view model.
 */
class AllFeatureActivity : BaseComposeActivity() {
    /**
     * Koin resolves the view model lazily, scoped to this activity.
     */
    private val viewModel: AllFeatureViewModel by viewModel()

    @Composable
    override fun UpdateUI() {
        // Each callback passes the activity so the view model can navigate from it or start other
        // screens.
        AllFeatureScreen(
            viewModel,
            onClickBack = { viewModel.onClickNavigationBack(this) },
            onClickDown = { download() },
            onClickShare = { viewModel.onClickShare(this) },
            onFeatureClick = { viewModel.onFeatureItemClick(this, it) },
        )
    }

    /**
     * The system back gesture or button goes to the view model's onBackStack with this activity,
     * instead of being handled here.
     */
    override fun onBackBottomSystemBar() = viewModel.onBackStack(this)

    /** Free downloads of the day go straight on; after them the reward ad comes first. */
    private fun download() {
        // A WeakReference lets the view model and the ad callback point to the activity without
        // keeping it alive after it is destroyed.
        val weakActivity = WeakReference<Activity>(this)
        // With free quota left the download runs at once. Otherwise the same onClickDownload call
        // becomes the reward-ad callback and uses the same weak reference.
        if (viewModel.canGenFreeAds()) viewModel.onClickDownload(weakActivity)
        else viewModel.showAdsReward(weakActivity) { viewModel.onClickDownload(weakActivity) }
    }

    companion object {
        /** [flag]: intent flags; [styleList]: the styles the result was made with. */
        fun start(activity: Activity, flag: Int, styleList: String) {
            // addFlags merges the given flags into the intent, so a value of 0 adds none. The
            // style list goes in under the view model's own key constant.
            activity.startActivity(
                Intent(activity, AllFeatureActivity::class.java).addFlags(flag)
                    .putExtra(AllFeatureViewModel.KEY_STYLE_LIST_RESULT, styleList)
            )
        }
    }
}

/*
 * Drives the onboarding activity's ad area from the native ad state. While the activity is
 * resumed, it collects the ad state and, for each state, sets the view state flags, the shimmer
 * placeholder and the skip button. start suspends for as long as the lifecycle-bound collection
 * runs, so it must be called from a coroutine.
 */
package app.onboarding.activity

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ads.nativead.NativeAdManager
import app.config.ConfigDefaults
import app.config.Onboarding5ShowSkipButton
import app.nativead.CacheStatus
import app.nativead.ExpandService
import app.nativead.LoadedState
import app.nativead.NativeLoadingState
import com.elrino.firstopen.R
import com.elrino.firstopen.vsltemplate4.onboarding.ob5.VslTemplate4Onboarding5Activity
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class LifecycleStartCollector(
    private val viewModel: NativeAdManager,
    private val activity: VslTemplate4Onboarding5Activity,
) {
    suspend fun start() {
        // Collection is cancelled when the activity leaves RESUMED and restarts on each resume, so
        // the current state is applied again every time.
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // collectLatest drops the handling of a state as soon as a newer one arrives.
            viewModel.adState.asStateFlow().collectLatest { stateValue ->
                when (stateValue) {
                    is LoadedState -> {
                        activity.viewState.j(false)
                        // 8 is View.GONE, so the placeholder is removed once an ad has loaded.
                        activity.shimmerContainer.setVisibility(8)
                    }
                    NativeLoadingState.Loading -> {
                        activity.viewState.j(true)
                        activity.viewState.k(true)
                    }
                    ExpandService -> {
                        // With an ad already held, this state changes nothing.
                        if (viewModel.currentAd == null) {
                            activity.shimmerContainer.setVisibility(0)
                            val skipView = activity.findViewById<View>(R.id.tvSkip)
                            val cfg = ConfigDefaults.defaultKey
                            // 0 is View.VISIBLE, so the skip button shows only when
                            // Onboarding5ShowSkipButton reads true, and is otherwise GONE.
                            skipView.setVisibility(if (cfg.readBoolean(Onboarding5ShowSkipButton)) 0 else 8)
                        }
                    }
                    // These states leave every view as it is.
                    CacheStatus, NativeLoadingState.Idle -> {}
                }
            }
        }
    }
}

/*
 * Supplies the two lazily computed values of OnboardingBaseFragment, chosen by kind. Kind 0
 * combines network state, any preloaded full-screen ad and four native full-screen config switches
 * into a boolean passed to N_2. Any other kind returns the parcelable screen type from the
 * fragment arguments.
 */
package onboarding.fragment

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.N_2
import app.config.ConfigDefaults
import app.ads.preload.AdPreloader
import app.ads.onboarding.OnboardingAdFullScreen

// Kind 0 builds the initial indicator state, any other kind reads the screen type from the arguments.
class ScreenSupplier(
    private val fragment: OnboardingBaseFragment,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                val cm = activity.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager

                val networkInfo = cm.activeNetworkInfo
                // A preloaded full-screen ad counts as connected. Example: offline with an ad
                // preloaded gives true, so with any ad switch on, the value passed to N_2 is
                // false.
                val isConnected =
                    (networkInfo != null && networkInfo.isConnected) ||
                            AdPreloader.hasPreloadedFullScreenAd()

                val remoteConfig = ConfigDefaults.config

                // Any one of the four switches is enough to enable full-screen ads.
                val fullScreenAdEnabled =
                    remoteConfig.isNativeFullScreenEnabled() ||
                            remoteConfig.isNativeFullScreen2FloorEnabled() ||
                            remoteConfig.isNativeFullScreenHighFloorEnabled() ||
                            remoteConfig.isNativeFullScreenAllPriceEnabled()

                // The indicator starts visible unless a full-screen ad is enabled and can be shown
                N_2(fullScreenAdEnabled == false || !isConnected)
            }

            else -> {
                // Missing arguments and a missing key both throw, so the fragment must be created
                // with ARG_SCREEN_TYPE.
                fragment.getArguments()?.getParcelable<OnboardingAdFullScreen>(
                    "ARG_SCREEN_TYPE"
                )
                    ?: throw IllegalArgumentException(
                        "No arguments for ARG_SCREEN_TYPE"
                    )
            }
        }
    }
}

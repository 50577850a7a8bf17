/*
 * Supplies one of two values for the onboarding ad fragment, chosen by id. Id 0 returns N_2
 * wrapping a boolean computed from network state, four preload keys and four remote flags. Any
 * other id returns the screen type parcelable from the fragment arguments.
 */
package app.onboarding.flow

import F5.NativeAdPreloader
import android.net.ConnectivityManager
import androidx.lifecycle.N_2
import app.ads.onboarding.OnboardingAdFullScreen
import app.config6.AdsConfigDefaults
import app.config6.ShowOnb3NativeAdsFlag
import app.config6.ShowOnb3NativeHigh1Flag
import app.config6.ShowOnb3NativeHigh2Flag
import app.config6.ShowOnb3NativeHighFlag

class ScreenStateLambda(
    @JvmField val fragment: OnboardingAdFragment,
    @JvmField val id: Int
) : Function0<Any> {
    override fun invoke(): Any {
        if (id == 0) {
            val context = fragment.requireActivity()
            val cm = context.getSystemService("connectivity") as ConnectivityManager
            val ni = cm.getActiveNetworkInfo()
            // A null active network counts as offline, as does one that is present but not
            // connected.
            val isNetworkError = ni == null || !ni.isConnected()
            // offline and none of the full-screen native ads is preloaded
            val isIapError = isNetworkError && NativeAdPreloader.limiter.let { limiter ->
                !limiter.preloads().isReady("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") &&
                    !limiter.preloads().isReady("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") &&
                    !limiter.preloads().isReady("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") &&
                    !limiter.preloads().isReady("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
            }

            val p = AdsConfigDefaults.defaults
            // isAllOff is true when any of the four flags is on.
            val isAllOff = p.readBoolean(ShowOnb3NativeHighFlag) ||
                p.readBoolean(ShowOnb3NativeHigh1Flag) ||
                p.readBoolean(ShowOnb3NativeHigh2Flag) ||
                p.readBoolean(ShowOnb3NativeAdsFlag)

            // With all four flags false, isAllOff is false, so N_2 gets true even when online.
            // With one flag true while online, N_2 gets false.
            return N_2(!isAllOff || isIapError)
        } else {
            val arguments = fragment.getArguments()
            val screenType = arguments?.getParcelable<OnboardingAdFullScreen>("ARG_SCREEN_TYPE")
            // Null arguments and a missing ARG_SCREEN_TYPE key both end in
            // IllegalArgumentException.
            return screenType ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        }
    }
}

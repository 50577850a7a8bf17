package app.getgift

import android.os.Bundle
import android.view.View
import app.ads3.AdConfig
import app.language.LanguagePrefs
import app.nativeads.preload.NativeAdPreloader
import app.onboarding.flow.OnboardingClickListener
import app.ui.base.BaseBindingFragment
import ads.manager.NativeAdManager
import ads.manager.NativeConfig
import ads.nativead.NativeAdUnitConfig
import com.elrino.perfectme.R
import com.elrino.perfectme.databinding.FragmentGetGiftBinding
import com.elrino.perfectme.ui.screen.get_gift.GetGiftActivity
import app.callback.RewardAdUtils
import billing.purchase.BillingLog

class GetGiftFragment : BaseBindingFragment<FragmentGetGiftBinding>() {

    private val service: RewardAdUtils by lazy {
        ServiceLookup(this, 0).invoke() as RewardAdUtils
    }

    val preferences: LanguagePrefs by lazy {
        ServiceLookup(this, 1).invoke() as LanguagePrefs
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment is hosted by any activity other than GetGiftActivity.
        val temp = activity as GetGiftActivity

        if (!BillingLog.isPurchased()) {
            val showNative = preferences.prefs.getBoolean("show_receive_gift_n_native", true)
            val showNativeHigh = preferences.prefs.getBoolean("show_receive_gift_n_native_high", true)
            // Both flags on uses the high-floor and all-price units together; both off skips the
            // preload; exactly one on uses a single unit matching that flag.
            val adConfig: NativeAdUnitConfig? = when {
                showNativeHigh && showNative -> AdConfig(
                    "YOUR_HIGH_FLOOR_AD_UNIT_ID",
                    "YOUR_ALL_PRICE_AD_UNIT_ID",
                    true,
                    R.layout.custom_ad_native_full_screen
                )

                !showNative && !showNativeHigh -> null
                else -> NativeAdUnitConfig(
                    R.layout.custom_ad_native_full_screen,
                    if (!showNativeHigh) "YOUR_ALL_PRICE_AD_UNIT_ID" else "YOUR_HIGH_FLOOR_AD_UNIT_ID",
                    true
                )
            }

            if (adConfig != null) {
                // Preloading under a fixed key lets the receive-gift screen pick up the ad later.
                val ref = NativeAdPreloader.limiter.manager()
                ref.preload("key_native_receive_gift", temp, adConfig)
            }
        }

        // Purchase state is read again here, so each ad request is skipped independently for
        // paying users.
        if (!BillingLog.isPurchased()) {
            val context = requireContext()
            val showSlp = preferences.prefs.getBoolean("show_beauty_slp_n_native", true)
            val showSlpHigh = preferences.prefs.getBoolean("show_beauty_slp_n_native_high", true)

            val nativeAdListenerRef = NativeAdManager.nativeEvents
            // Both flags go to the loader unchanged, and the loader decides which units to use.
            NativeAdManager.loadNativeAd(
                context,
                NativeConfig(
                    "YOUR_HIGH_FLOOR_AD_UNIT_ID",
                    showSlp,
                    showSlpHigh,
                    R.layout.custom_ad_native_full_screen,
                    "YOUR_ALL_PRICE_AD_UNIT_ID"
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ad icon stays visible only when a reward flag is on and nothing is purchased;
        // otherwise it is hidden.
        if (preferences.prefs.getBoolean("show_gift_open_n_reward", true) || preferences.prefs.getBoolean(
                "show_gift_open_n_reward_high",
                true
            )
        ) {
            if (BillingLog.isPurchased()) binding.icAds.setVisibility(View.GONE)
        } else {
            binding.icAds.setVisibility(View.GONE)
        }
        // Selecting the text view is needed for marquee scrolling on single-line text.
        binding.tvUnlocked.isSelected = true
        val giftImage = binding.imgGift
        giftImage.d()
        binding.btnOpenBox.setOnClickListener(OnboardingClickListener(this, 25))
    }
}

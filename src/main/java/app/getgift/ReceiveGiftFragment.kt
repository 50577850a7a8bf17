package app.getgift

import ads.nativead.NativeAdHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import billing.purchase.BillingLog
import app.language.LanguagePrefs
import app.nativead.AdDisplayOptions
import app.onboarding.flow.OnboardingClickListener
import com.elrino.perfectme.databinding.FragmentReceiveGiftBinding
import factories.FragmentInitializer
import lookup.FragmentLookup

class ReceiveGiftFragment : Fragment() {

    val interstitial: LanguagePrefs by lazy {
        FragmentLookup(this, 6).invoke() as LanguagePrefs
    }

    private val nativeAdHelper: NativeAdHelper by lazy {
        FragmentInitializer(this, 8).invoke() as NativeAdHelper
    }

    private var binding: FragmentReceiveGiftBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReceiveGiftBinding.inflate(inflater, container, false).apply {
            btnTryNow.setOnClickListener(OnboardingClickListener(this@ReceiveGiftFragment, 26))
        }
        // The binding is set just above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val nativeAd = binding?.nativeAdView
        if (nativeAd != null) {
            // The ad view is hidden for purchasers and when both receive-gift flags are off, using
            // the same rule as the preload decision below.
            nativeAd.visibility = if (BillingLog.isPurchased()) {
                View.GONE
            } else {
                if (
                    interstitial.prefs.getBoolean("show_receive_gift_n_native", true) ||
                    interstitial.prefs.getBoolean("show_receive_gift_n_native_high", true)
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        // Null means no ad request is made, either because of a purchase or because both flags are
        // off.
        val showOnboardingNativeSetting = when {
            BillingLog.isPurchased() -> null
            interstitial.prefs.getBoolean("show_receive_gift_n_native", true) ||
                    interstitial.prefs.getBoolean("show_receive_gift_n_native_high", true) -> true
            else -> null
        }
        if (showOnboardingNativeSetting == null) return
        // Views must be attached before requestAds so the shimmer and content have targets.
        nativeAdHelper.setNativeContentView(binding!!.nativeAdView)
        nativeAdHelper.setShimmerLayoutView(binding!!.layoutShimmerTop.shimmerContainerNative)
        nativeAdHelper.requestAds(AdDisplayOptions.DEFAULT)
    }
}

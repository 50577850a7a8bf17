/*
 * Shows the received gift. A full-screen native slot is shown only to non-purchasers with either
 * receive-gift flag on, and a try-now button marks the gift taken and opens the photo picker. The
 * native helper is lazy and first read at the end of onViewCreated, so it is never built for
 * purchasers or when both flags are off. The view binding lives in a nullable field that
 * onCreateView sets.
 */
package app.getgift

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import billing.purchase.BillingLog
import app.language.LanguagePrefs
import category.BeautyCategory
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.firstopen.core.ads.NativeFactory
import com.elrino.firstopen.utils.AdUtils
import com.elrino.perfectme.R
import com.elrino.perfectme.databinding.FragmentReceiveGiftBinding
import com.elrino.perfectme.ui.screen.photo.PickPhotoActivity
import org.koin.android.ext.android.inject

class ReceiveGiftFragment : Fragment() {

    /**
     * All flag reads and the gift-taken write go through these injected preferences.
     */
    val interstitial: LanguagePrefs by inject()

    /**
     * The receive-gift native, taken from the preload the gift screen started under
     * key_native_receive_gift; read only when one of its flags is on.
     */
    private val nativeAdHelper: NativeAdHelper by lazy {
        // Unit order is high-floor then all-price. The list is only built after onViewCreated has
        // seen at least one flag on, so with steady flags it is not empty.
        val ids = listOfNotNull(
            "YOUR_HIGH_FLOOR_AD_UNIT_ID".takeIf { interstitial.prefs.getBoolean("show_receive_gift_n_native_high", true) },
            "YOUR_ALL_PRICE_AD_UNIT_ID".takeIf { interstitial.prefs.getBoolean("show_receive_gift_n_native", true) }
        )
        NativeFactory.createNativeHelper(
            requireContext(), this,
            NativeFactory.createNativeConfig(AdUtils.createAdUnitId(*ids.toTypedArray()), true, true, R.layout.custom_ad_native_full_screen)
        ).setEnablePreloadWithKey(true, "key_native_receive_gift")
    }

    /**
     * Set in onCreateView; the later !! reads assume onCreateView has already run.
     */
    private var binding: FragmentReceiveGiftBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReceiveGiftBinding.inflate(inflater, container, false).apply {
            btnTryNow.setOnClickListener { onTryNowClick() }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val nativeAd = binding?.nativeAdView
        if (nativeAd != null) {
            // A purchaser always gets GONE. A non-purchaser gets VISIBLE if either flag is on, so
            // only both flags off hides the slot.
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
        // The result is either null or true, and null means no ad request; the condition matches
        // the visibility rule above.
        val showOnboardingNativeSetting = when {
            BillingLog.isPurchased() -> null
            interstitial.prefs.getBoolean("show_receive_gift_n_native", true) ||
                    interstitial.prefs.getBoolean("show_receive_gift_n_native_high", true) -> true
            else -> null
        }
        if (showOnboardingNativeSetting == null) return
        // This first access creates the lazy helper and attaches the content and shimmer views
        // before requestAds is called.
        nativeAdHelper.setNativeContentView(binding!!.nativeAdView)
        nativeAdHelper.setShimmerLayoutView(binding!!.layoutShimmerTop.shimmerContainerNative)
        nativeAdHelper.requestAds(NativeAdParam.Request.create())
    }

    /** "Try now": the gift is taken for good, and the photo picker opens on AI enhance in place of this screen. */
    fun onTryNowClick() {
        // apply writes to disk asynchronously, but later reads in this process see true at once.
        interstitial.prefs.edit().putBoolean("PREF_IS_GET_GIFT", true).apply()
        val intent = Intent(requireActivity(), PickPhotoActivity::class.java)
        // The cast throws if BeautyCategory.AI_ENHANCE is not Parcelable.
        intent.putExtra("KEY_OPEN_FEATURE", BeautyCategory.AI_ENHANCE as android.os.Parcelable)
        intent.putExtra("KEY_OPEN_ALL_FEATURE", false)
        intent.putExtra("RE_FETCH_DATA", false)
        startActivity(intent)
        // Finishing the host keeps the gift screen out of the back stack behind the photo picker.
        requireActivity().finish()
    }
}

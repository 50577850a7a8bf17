/*
 * Runs the gift screen for GetGiftActivity. For users without a purchase, onCreate starts preloads
 * of two full-screen natives chosen by preference flags: the receive-gift native and the
 * photo-picker native. onViewCreated sets the ad icon, starts the gift animation and wires the
 * open-box button. That button marks the activity and launches the coroutine that swaps in
 * ReceiveGiftFragment once the activity is resumed.
 */
package app.getgift

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.language.LanguagePrefs
import app.ui.base.BaseBindingFragment
import com.ads.control.helper.adnative.preload.NativeAdPreload
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.core.ads.preloadFO
import com.elrino.firstopen.utils.AdUtils
import com.elrino.perfectme.R
import com.elrino.perfectme.databinding.FragmentGetGiftBinding
import com.elrino.perfectme.ui.screen.get_gift.GetGiftActivity
import billing.purchase.BillingLog
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class GetGiftFragment : BaseBindingFragment<FragmentGetGiftBinding>() {

    /**
     * Injected lazily; every flag read in this fragment goes through these preferences.
     */
    val preferences: LanguagePrefs by inject()

    override fun getLayoutId(): Int = R.layout.fragment_get_gift

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host is not a GetGiftActivity.
        val temp = activity as GetGiftActivity

        if (!BillingLog.isPurchased()) {
            val showNative = preferences.prefs.getBoolean("show_receive_gift_n_native", true)
            val showNativeHigh = preferences.prefs.getBoolean("show_receive_gift_n_native_high", true)
            // With both flags on, both units are used, high-floor first. With both off, the config
            // is null. With one on, only that flag's unit is used: showNative true and
            // showNativeHigh false gives the all-price unit alone.
            val adConfig: NativeConfig? = when {
                showNativeHigh && showNative -> NativeConfig(
                    AdUtils.createAdUnitId("YOUR_HIGH_FLOOR_AD_UNIT_ID", "YOUR_ALL_PRICE_AD_UNIT_ID"),
                    R.layout.custom_ad_native_full_screen,
                    "key_native_receive_gift"
                )

                !showNative && !showNativeHigh -> null
                else -> NativeConfig(
                    AdUtils.createAdUnitId(if (!showNativeHigh) "YOUR_ALL_PRICE_AD_UNIT_ID" else "YOUR_HIGH_FLOOR_AD_UNIT_ID"),
                    R.layout.custom_ad_native_full_screen,
                    "key_native_receive_gift"
                )
            }

            NativeAdPreload.getInstance().preloadFO(temp, adConfig)
        }

        if (!BillingLog.isPurchased()) {
            val showSlp = preferences.prefs.getBoolean("show_beauty_slp_n_native", true)
            val showSlpHigh = preferences.prefs.getBoolean("show_beauty_slp_n_native_high", true)

            // The photo picker's native, preloaded under the key the picker reads for gift users:
            // the high-floor unit when its flag is on, the all-price unit when its flag is on.
            val ids = listOfNotNull(
                "YOUR_HIGH_FLOOR_AD_UNIT_ID".takeIf { showSlpHigh },
                "YOUR_ALL_PRICE_AD_UNIT_ID".takeIf { showSlp }
            )
            // With both photo-picker flags off nothing is preloaded, whereas the gift native above
            // still calls preloadFO with a null config.
            if (ids.isNotEmpty()) {
                NativeAdPreload.getInstance().preloadFO(
                    temp,
                    NativeConfig(AdUtils.createAdUnitId(*ids.toTypedArray()), R.layout.custom_ad_native_full_screen, "key_native_select_photo")
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With either reward flag on, the ad icon is hidden only for purchasers; with both flags
        // off, it is hidden for everyone.
        if (preferences.prefs.getBoolean("show_gift_open_n_reward", true) || preferences.prefs.getBoolean(
                "show_gift_open_n_reward_high",
                true
            )
        ) {
            if (BillingLog.isPurchased()) binding.icAds.setVisibility(View.GONE)
        } else {
            binding.icAds.setVisibility(View.GONE)
        }
        binding.tvUnlocked.isSelected = true
        val giftImage = binding.imgGift
        giftImage.playAnimation()
        binding.btnOpenBox.setOnClickListener { onOpenBoxClick() }
    }

    /**
     * "Open box": the gift reward ad is never shown (a constant condition in the app), so the
     * received gift opens at once; the flag lets a recreated activity show it again.
     */
    fun onOpenBoxClick() {
        val activity = activity as GetGiftActivity
        activity.getGiftFragmentFlag = true
        BillingLog.checkPurchase()
        // Launched in the activity's lifecycleScope rather than the fragment's, so the coroutine
        // keeps running after this fragment is replaced and ends with the activity.
        activity.lifecycleScope.launch { GetGiftLaunchCoroutine(activity).run() }
    }
}

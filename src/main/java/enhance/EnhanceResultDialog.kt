/*
 * Shows a result dialog whose title, content and button texts come from an ActionDialogContent
 * argument, with download and share buttons that dismiss it. Arguments are read lazily under the
 * keys content and ads_removed, so they must be set before initViews runs. onStart then sizes the
 * window to 95% of the screen width, with the height wrapping the content.
 */
package enhance

import action.ActionHelper
import ads.AdsTracker
import android.view.View
import android.view.WindowManager
import app.ui.base5.BaseBindingFragment
import billing.purchase.BillingLog
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslEnhanceDialogActionInResultBinding
import com.google.android.gms.internal.play_billing.p0_2
import org.koin.android.ext.android.inject

class EnhanceResultDialog : BaseBindingFragment<VslEnhanceDialogActionInResultBinding>() {

    override fun getLayoutId(): Int = R.layout.vsl_enhance_dialog_action_in_result

    lateinit var actionHelper: ActionHelper

    private val adsTracker: AdsTracker by inject()

    private val expandParams by lazy {
        // The !! throws if the content argument is missing.
        requireArguments().getParcelable<ActionDialogContent>("content")!!
    }

    private val adsRemoved by lazy {
        requireArguments().getBoolean("ads_removed")
    }

    override fun initViews() {
        dialog?.window?.setBackgroundDrawable(null)
        binding.apply {
            btnClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            adsTracker.prepareDownload()
            p0_2.V(btnPositive, R.drawable.vsl_ic_texture_donwload) {
                dismissAllowingStateLoss()
            }
            adsTracker.prepareShare()
            p0_2.V(tvNegative, R.drawable.vsl_ic_share) {
                dismissAllowingStateLoss()
            }
            tvTitle.text = expandParams.title
            tvContent.text = expandParams.content
            tvPositive.text = expandParams.positiveText
            tvNegative.text = expandParams.negativeText

            // Both branches end in GONE, so the reward icon stays hidden whether or not ads were
            // removed.
            imgAdsReward.visibility = if (!adsRemoved) {
                BillingLog.getInstance()
                // the purchase state is always treated as purchased here
                val purchased = true
                if (!purchased) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }
            tvPositive.setSelected(true)
            tvNegative.setSelected(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // For example, on a 1080-pixel-wide screen the width is 1080 × 0.95 = 1026 pixels.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}

/*
 * Shows a dialog with a title, an optional body and two action labels, all read from the
 * fragment's arguments. It reports the user's choice through the ActionCallbacks in callback. The
 * positive and negative labels lead to firstAction and secondAction, and a cancel leads to
 * thirdAction. When callback is null, every choice is dropped.
 */
package dialog

import ads.AdController
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import app.base.binding.BaseBindingFragment
import app.beautify.expand.ActionCallbacks
import billing.purchase.BillingLog
import com.elrino.beauty_full.databinding.VslExpandDialogActionInResultBinding
import extensions.preloadAdsNative
import org.koin.android.ext.android.inject

class ActionResultDialog : BaseBindingFragment<VslExpandDialogActionInResultBinding>() {

    var callback: ActionCallbacks? = null
    /**
     * Built with requireArguments, so reading texts throws if the fragment has no arguments. A
     * missing key gives a null string, and the TextView shows that as empty.
     */
    private val texts by lazy {
        requireArguments().let {
            ActionTexts(
                title = it.getString("title"),
                content = it.getString("content"),
                positive = it.getString("positive"),
                negative = it.getString("negative")
            )
        }
    }

    private val adController: AdController by inject()

    /**
     * Unlike texts, these flags accept absent arguments and fall back to the defaults given here.
     */
    private val showAdsReward by lazy {
        arguments?.getBoolean("show_ads_reward", false) ?: false
    }

    private val hideContent by lazy {
        arguments?.getBoolean("hide_content", false) ?: false
    }

    private val cancelable by lazy {
        arguments?.getBoolean("cancelable", true) ?: true
    }

    override fun initViews() {
        dialog?.window?.setBackgroundDrawable(null)

        binding.apply {
            btnClose.setOnClickListener {
                dismiss()
            }
            adController.preparePositive()
            // The lambda handed to preloadAdsNative is the only place firstAction is invoked;
            // tvNegative's lambda below does the same for secondAction.
            btnPositive.preloadAdsNative(2131231932) {
                callback?.firstAction?.invoke()
            }
            adController.prepareNegative()
            tvNegative.preloadAdsNative(2131231930) {
                callback?.secondAction?.invoke()
            }
            tvTitle.text = texts.title
            tvContent.text = texts.content
            tvPositive.text = texts.positive
            tvNegative.text = texts.negative
            if (!showAdsReward) {
                BillingLog.check()
            }
            // The reward badge ends up hidden either way.
            imgAdsReward.visibility = View.GONE
            tvContent.visibility = if (hideContent) View.GONE else View.VISIBLE
            tvPositive.isSelected = true
            tvNegative.isSelected = true
            isCancelable = cancelable
        }
    }

    /**
     * Runs only on a cancel, such as back or an outside touch while cancelable. It does not run on
     * dismiss from btnClose, so closing with that button reports nothing.
     */
    override fun onCancel(dialog: DialogInterface) {
        callback?.thirdAction?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics
        val marginPercentage = 0.95

        // A 1080 px wide screen gives 1080 * 0.95 = 1026 px, and the height wraps the content.
        val width = (displayMetrics.widthPixels * marginPercentage).toInt()

        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

}

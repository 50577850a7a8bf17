/*
 * Shows a result dialog after object removal, with four texts taken from a parcelable argument.
 * Each of its two actions posts a result code to DialogActionResultBus through the host activity
 * and then dismisses. Arguments are read lazily, on first use in initViews, and onStart sizes the
 * window to 95% of the screen width.
 */
package app.args

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.beauty.PendingDialog
import com.elrino.beauty_full.databinding.VslRemoveObjectDialogActionInResultBinding

class RemoveObjectResultDialogFragment :
    BaseBindingFragment<VslRemoveObjectDialogActionInResultBinding>() {

    /**
     * Throws IllegalArgumentException when the arguments hold no DialogTexts under this key, so
     * the dialog cannot render its texts without it.
     */
    private val dialogTexts: DialogTexts by lazy {
        val value =
            requireArguments().getParcelableCompat("KEY_DIALOG_TEXTS", DialogTexts::class.java)
        requireNotNull(value)
    }

    private val showAdsReward: Boolean by lazy {
        requireArguments().getBooleanCompat("KEY_SHOW_ADS_REWARD", defaultValue = false)
    }

    private val adsController: AdsController by lazy { Inject.adsController() }

    private var pendingDialog: PendingDialog? = null

    override fun initViews() {
        // Clearing the window background leaves only the layout's own drawing visible behind the
        // content.
        dialog?.window?.setBackgroundDrawable(null)

        binding.apply {
            btnClose.setOnClickListener {
                // Dismisses even after the host's state has been saved, where a plain dismiss
                // would throw.
                dismissAllowingStateLoss()
            }

            adsController.preparePositiveAction()
            btnPositive.noDoubleClick(2131231932) {
                DialogActionResultBus.postResult(requireActivity(), DIALOG_ACTION_RESULT_VIEW_IMAGE)
                dialog?.dismiss()
            }

            adsController.prepareNegativeAction()
            tvNegative.noDoubleClick(2131231930) {
                DialogActionResultBus.postResult(requireActivity(), DIALOG_ACTION_RESULT_CONTINUE)
                dialog?.dismiss()
            }

            tvTitle.text = dialogTexts.title
            tvContent.text = dialogTexts.content
            tvPositive.text = dialogTexts.positive
            tvNegative.text = dialogTexts.negative

            // The reward badge stays hidden whatever the reward flag says.
            if (!showAdsReward) {
                PurchaseState.current()
            }
            imgAdsReward.isVisible = false
            tvPositive.isSelected = true
            tvNegative.isSelected = true
        }
    }

    override fun onStart() {
        super.onStart()
        val widthRatio = 0.95
        // On a display 1080 pixels wide this gives 1026 pixels, while the height follows the
        // content.
        val width = (resources.displayMetrics.widthPixels * widthRatio).toInt()
        dialog?.window?.setLayout(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingDialog = null
    }
}

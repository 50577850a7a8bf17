/*
 * Shows a dialog with a title, optional content, a positive button and a negative button, all
 * filled from an ActionResult stored in the fragment arguments. newInstance builds the arguments
 * and attaches a Listener. The listener is kept only in a field and is not saved in the arguments.
 * Each button calls the listener, if one is set, and then dismisses the dialog. The close button
 * only dismisses.
 */
package com.elrino.beautify.core.ui.common.dialog.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrino.beautify.core.ui.common.dialog.base.BaseDialogFragment
import com.elrino.beautify.core.utils.extensions.setFontAndText
import com.elrino.beautify.core.utils.extensions.updateText
import com.elrino.beautify.core.utils.extensions.view.singleClickListener
import com.elrino.beautify.databinding.BeautifyDialogActionBinding

class DialogActionResult : BaseDialogFragment<BeautifyDialogActionBinding>() {
    private var listener: Listener? = null

    /**
     * Reads and casts the ActionResult once, on first access. requireArguments throws if the
     * fragment was created without arguments.
     */
    private val actionResultLazy: Lazy<ActionResult> =
        lazy { requireArguments().getSerializable(KEY_CONTENT_DIALOG) as ActionResult }

    override fun inflateBinding(inflater: LayoutInflater): BeautifyDialogActionBinding =
        BeautifyDialogActionBinding.inflate(inflater)

    override fun initView() {
        // Removes the window's default background so that only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(null)
        // Defaults to true when the flag is missing.
        val isShowContent = requireArguments().getBoolean(KEY_IS_SHOW_CONTENT, true)
        binding.run {
            btnClose.singleClickListener {
                dismissAllowingStateLoss()
            }
            tvPositive.singleClickListener {
                // The listener runs before dismissal. If it is null, as when the fragment is
                // recreated without going through newInstance, the click only dismisses.
                listener?.onPositiveClick()
                dismissAllowingStateLoss()
            }
            tvNegative.singleClickListener {
                listener?.onNegativeClick()
                dismissAllowingStateLoss()
            }
            // Marks both buttons as selected, which matters for any state-based drawables they
            // use.
            tvPositive.isSelected = true
            tvNegative.isSelected = true
            tvPositive.setBackgroundResource(uiConfig.icons.bgButtonOval)
            tvTitle.updateText(
                typographyConfig = uiConfig.typography.bold,
                textColor = uiConfig.colors.textPrimary,
                text = actionResultLazy.value.title
            )
            // When the flag is false, the content is not filled and its visibility stays as the
            // layout sets it.
            if (isShowContent) {
                tvContent.updateText(
                    typographyConfig = uiConfig.typography.regular,
                    textColor = uiConfig.colors.textSecondary,
                    text = actionResultLazy.value.content
                )
                tvContent.visibility = View.VISIBLE
            }
            // Sets only the font and text here. Unlike the negative button, no text color is
            // passed.
            tvPositive.setFontAndText(
                typographyConfig = uiConfig.typography.semiBold,
                text = actionResultLazy.value.action
            )

            tvNegative.updateText(
                typographyConfig = uiConfig.typography.semiBold,
                textColor = uiConfig.colors.textPrimary,
                text = actionResultLazy.value.actionNegative
            )

            // A non-null icon is shown at the start side of the positive button. The null check is
            // what makes the !! hold.
            if (actionResultLazy.value.icon != null) {
                tvPositive.setCompoundDrawablesWithIntrinsicBounds(
                    actionResultLazy.value.icon!!,
                    0,
                    0,
                    0
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. The width is 95% of the
        // screen, for example 1080 px wide gives 1026 px, and the height wraps the content.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.95).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    interface Listener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    companion object {
        private const val KEY_CONTENT_DIALOG = "KEY_CONTENT_DIALOG"
        private const val KEY_IS_SHOW_CONTENT = "KEY_IS_SHOW_CONTENT"
        @JvmStatic
        fun newInstance(
            contentDialog: ActionResult,
            listener: Listener,
            isShowContent: Boolean
        ): DialogActionResult {
            val args = Bundle()
            args.putBoolean(KEY_IS_SHOW_CONTENT, isShowContent)
            args.putSerializable(KEY_CONTENT_DIALOG, contentDialog)
            val fragment = DialogActionResult()
            // The listener is set directly on the instance rather than passed through the Bundle.
            fragment.listener = listener
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Builds a dialog fragment that styles its title, optional message and two action buttons from the
 * view model and a lazily created content style, and attaches an ActionClickListener to each
 * button. setupViews reads the KEY_IS_SHOW_CONTENT argument through requireArguments, so the
 * arguments must be set before it runs. onStart then sizes the window. The listener field is only
 * read when a button is clicked, so it can be assigned any time before then.
 */
package app.beauty.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.beauty.BeautyDialogListener
import app.onboarding.flow.DialogStyleFactory
import app.ui.base2.BaseBindingFragment
import app.ui.ext.ViewClickExtensions
import com.elrino.beauty_full.databinding.BeautifyDialogActionBinding
import com.google.android.gms.internal.measurement.w1_2
import V1.l_2

class BeautifyActionDialog : BaseBindingFragment<BeautifyDialogActionBinding>() {

    /**
     * DialogStyleFactory.create runs on the first read of style, and only once for each dialog
     * instance.
     */
    private val lazyStyle = lazy { DialogStyleFactory.create(ContentDialogType.DEFAULT) }

    val style: ContentDialogType get() = lazyStyle.value

    var listener: BeautyDialogListener? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return BeautifyDialogActionBinding.inflate(inflater)
    }

    override fun setupViews() {
        dialog?.window?.setBackgroundDrawable(null)

        // The default is true, so the message is shown unless the caller passes false.
        val isVisibleMessage = requireArguments().getBoolean("KEY_IS_SHOW_CONTENT", true)

        binding.apply {
            ViewClickExtensions.setOnClick(btnClose, ActionClickListener(this@BeautifyActionDialog, 0))
            ViewClickExtensions.setOnClick(tvPositive, ActionClickListener(this@BeautifyActionDialog, 1))
            ViewClickExtensions.setOnClick(tvNegative, ActionClickListener(this@BeautifyActionDialog, 2))

            tvPositive.isSelected = true
            tvNegative.isSelected = true
            tvPositive.setBackgroundResource(viewModel.backgrounds.button)

            w1_2.B(tvTitle, viewModel.fonts.title, viewModel.colors.primary, style.titleRes)
            if (isVisibleMessage) {
                w1_2.B(tvContent, viewModel.fonts.content, viewModel.colors.secondary, style.contentRes)
                tvContent.visibility = View.VISIBLE
            }

            tvPositive.typeface = l_2.a(viewModel.fonts.button, tvPositive.context)
            tvPositive.setText(style.positiveRes)
            w1_2.B(tvNegative, viewModel.fonts.button, viewModel.colors.primary, style.negativeRes)
            if (style.positiveIconRes != null) {
                tvPositive.setCompoundDrawablesWithIntrinsicBounds(style.positiveIconRes!!, 0, 0, 0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On a screen 1080 px wide, the window becomes 1026 px wide (1080 × 0.95), and its height
        // wraps the content.
        val width = resources.displayMetrics.widthPixels
        dialog?.window?.setLayout((width * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

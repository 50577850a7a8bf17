/*
 * Runs a fully expanded bottom sheet for editing a text prompt. text is set by the caller to
 * prefill the field. PromptTextWatcher then keeps text, a two-color counter and the delete icon in
 * step with each edit, and PromptClickListener clears the field or confirms. confirm closes the
 * sheet and hands the current text to onConfirm. binding is assigned in onCreateView, so
 * buildCounterText and both listeners work only once the view exists.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.beautify.expand.ExpandEditCallbacks
import com.elrino.beauty_full.R
import com.elrino.beauty_full.databinding.VslExpandDialogPromptBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PromptDialog : BottomSheetDialogFragment() {

    val hostContext: Context
        get() = requireContext()

    /**
     * Prefills the field when set before the view is built, then is overwritten with the field's
     * content on every edit.
     */
    var text = ""

    var onConfirm: ExpandEditCallbacks? = null

    override fun getTheme(): Int {
        return R.style.PreviewBottomSheetDark
    }

    /**
     * For charCount 42 the result reads "42/500", with "42" in the first color and "/500" in the
     * grey one. It returns null only if root.context is null.
     */
    fun buildCounterText(charCount: Int): SpannedString? {
        val root = binding.root
        val context = root.context ?: return null
        return SpannedString(SpannableStringBuilder().apply {
            val color = context.getColor(R.color.white_fff9fd)
            val foregroundColor = ForegroundColorSpan(color)
            connectFg(charCount.toString(), foregroundColor)
            val color2 = context.getColor(R.color.grey_7d808c)
            val foregroundColor2 = ForegroundColorSpan(color2)
            connectFg("/500", foregroundColor2)
        })
    }

    private fun SpannableStringBuilder.connectFg(
        text: CharSequence,
        foregroundColor: ForegroundColorSpan
    ) {
        // start is read before appending, so the span covers exactly the text just added.
        val start = length
        append(text)
        setSpan(foregroundColor, start, length, 17)
    }

    fun confirm() {
        // The sheet closes first and then text is delivered; with onConfirm unset, the text is
        // discarded.
        dismiss()

        onConfirm?.invoke(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), the sheet no longer has onConfirm
        // to take the text, so it closes instead of taking an edit that would go nowhere.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = VslExpandDialogPromptBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val sheetDialog = dialog as BottomSheetDialog
        sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The watcher is attached before setText(text) below, so the prefill already updates text,
        // the counter and the delete icon.
        binding.edtContent.addTextChangedListener(PromptTextWatcher(this))

        binding.imgDeletePrompt.setOnClickListener(PromptClickListener(this,0))

        binding.imgClose.setOnClickListener(PromptClickListener(this,1))

        binding.edtContent.setText(text)

        binding.txtPromptLength.setText(buildCounterText(binding.edtContent.text?.length ?: 0))
        // Puts the cursor after the prefilled text; text matches the field here because the
        // watcher just copied it.
        binding.edtContent.setSelection(text.length)
        binding.edtContent.requestFocus()
        (hostContext
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.edtContent, InputMethodManager.SHOW_FORCED)

    }

    lateinit var binding: VslExpandDialogPromptBinding

}

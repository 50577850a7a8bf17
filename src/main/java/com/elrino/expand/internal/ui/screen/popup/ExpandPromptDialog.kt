/*
 * Bottom-sheet editor for a prompt string. A caller seeds the text with initData, registers a
 * callback with setDismissListener, then gets the current text back when this fragment's dismiss
 * runs. The promptContent field is the shared state: initData seeds it, the text watcher
 * overwrites it on every edit, and dismiss reads it. When the view is created, the sheet opens
 * fully expanded, wires its listeners, fills the field, then focuses it and raises the keyboard.
 * Under the field, a counter shows the current length over a fixed 500, in two colors.
 */
package com.elrino.expand.internal.ui.screen.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.elrino.expand.R
import com.elrino.expand.databinding.VslExpandDialogPromptBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class ExpandPromptDialog : BottomSheetDialogFragment() {
    private lateinit var binding: VslExpandDialogPromptBinding
    /**
     * Starts empty, so the field opens blank unless initData ran first.
     */
    private var promptContent = ""
    private var onDismissListener: ((String) -> Unit)? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragmentTheme
    }

    /**
     * Must be called before the view is created, because setData reads promptContent only once, in
     * onViewCreated.
     */
    fun initData(promptContent: String) {
        this.promptContent = promptContent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework (rotation, process restore), the sheet no longer has the
        // dismiss listener that hands the text back, so it closes instead of taking an edit that
        // would go nowhere.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = VslExpandDialogPromptBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The watcher is attached before setData, so the setText there fires afterTextChanged.
        // That also sets the delete icon's visibility for the seeded text.
        setListener()
        setData()

        // Focus comes first so showSoftInput has a focused view to attach the keyboard to.
        binding.edtContent.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.edtContent, InputMethodManager.SHOW_FORCED)
    }

    @SuppressLint("SetTextI18n")
    private fun setData() {
        binding.edtContent.setText(promptContent)
        binding.txtPromptLength.text =
            buildSpannedTextCurrentLength(binding.edtContent.text?.length ?: 0)
        // Puts the cursor after the last character: a 12-character prompt puts it at index 12.
        binding.edtContent.setSelection(promptContent.length)
    }

    private fun setListener() {
        binding.edtContent.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Keeps promptContent in step with every edit, so dismiss hands back the latest
                // text.
                promptContent = s?.toString() ?: ""
                binding.txtPromptLength.text = buildSpannedTextCurrentLength(s?.length ?: 0)
                // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
                if (promptContent.length > 0) {
                    binding.imgDeletePrompt.visibility = View.VISIBLE
                } else {
                    binding.imgDeletePrompt.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        binding.imgDeletePrompt.setOnClickListener {
            // Clearing goes through the watcher, which empties promptContent, resets the counter
            // to 0/500 and hides this icon.
            binding.edtContent.setText("")
        }
        binding.imgClose.setOnClickListener {
            // The window needed to hide the keyboard comes from the host Activity, skipped when
            // detached.
            activity?.let { hideKeyboard(it) }
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the sheet is dismissed. On the recreated path in onCreate the listener is
        // still null, so nothing is called.
        onDismissListener?.invoke(promptContent)
    }

    /**
     * Clears focus first, then hides the IME through the insets controller of the host window.
     */
    private fun hideKeyboard(activity: Activity) {
        binding.edtContent.clearFocus()
        WindowCompat.getInsetsController(
            activity.window,
            binding.edtContent
        )
            .hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * For length 42 this builds "42/500": "42" in the primary color spans 0 to 2, and "/500" in
     * the secondary color spans 2 to 6. MAX_LENGTH is only displayed here, and no cap on input is
     * set in this class.
     */
    private fun buildSpannedTextCurrentLength(currentLength: Int): SpannedString? {
        val context = binding.root.context ?: return null
        return SpannableStringBuilder().apply {
            val colorTextActive =
                ContextCompat.getColor(context, R.color.vsl_expand_color_photo_expand_text_primary_color)
            val textActiveSpan = ForegroundColorSpan(colorTextActive)
            // Records the start before each append, so each span covers exactly the run just
            // appended.
            var range = length
            append(currentLength.toString())
            setSpan(textActiveSpan, range, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val colorTextDisable = ContextCompat.getColor(context, R.color.vsl_expand_text_secondary_color)
            val textDisableSpan = ForegroundColorSpan(colorTextDisable)
            range = length
            append("/${MAX_LENGTH}")
            setSpan(textDisableSpan, range, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let(::SpannedString)
    }

    companion object {
        const val TAG = "ExpandPromptDialog"
        private const val MAX_LENGTH = 500
    }

    fun setDismissListener(listener: (String) -> Unit) {
        onDismissListener = listener
    }
}

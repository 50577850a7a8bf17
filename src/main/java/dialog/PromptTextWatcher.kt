/*
 * Mirrors each edit of the prompt field into PromptDialog: it stores the text, redraws the
 * counter, and shows or hides the delete icon by whether the text is empty.
 */
package dialog

import android.text.Editable
import android.text.TextWatcher

class PromptTextWatcher internal constructor(
    private val dialog: PromptDialog
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as an empty string of length 0.
        val text = s?.toString() ?: ""
        dialog.text = text
        dialog.binding.txtPromptLength.setText(dialog.buildCounterText(s?.length ?: 0))
        if (dialog.text.isNotEmpty()) {
            dialog.binding.imgDeletePrompt.visibility = 0
        } else {
            dialog.binding.imgDeletePrompt.visibility = 4
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}

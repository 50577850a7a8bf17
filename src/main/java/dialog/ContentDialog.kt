/*
 * Builds an AlertDialog from a ContentDialog entry read from the fragment arguments; the entry
 * supplies string resource ids for the title, message and both buttons. The positive button calls
 * listener.onUseFeature and the negative calls onClickLeft; nothing here calls onClickRight.
 * listener is a plain property, so the host must set it, and a fragment the system recreates
 * starts with it null.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.elrino.beauty_full.R

/** The contents the editors' confirm dialog can show: title, message and the two buttons. */
enum class ContentDialog(val title: Int, val message: Int, val positive: Int, val negative: Int) {
    SHOW_REWARD(R.string.vsl_content_dialog_reward_title, R.string.vsl_content_dialog_reward_message, R.string.vsl_content_dialog_watch_ad, R.string.vsl_content_dialog_cancel),
    /**
     * Shares the watch-ad and cancel buttons with SHOW_REWARD; only the title and message differ.
     */
    RemoveWatermark(R.string.vsl_content_dialog_watermark_title, R.string.vsl_content_dialog_watermark_message, R.string.vsl_content_dialog_watch_ad, R.string.vsl_content_dialog_cancel),
}

interface ContentDialogListener {
    fun onUseFeature()
    fun onClickLeft()
    fun onClickRight()
}

/** Shows a [ContentDialog] (argument KEY_CONTENT_DIALOG): positive uses the feature, negative is the left button. */
class ContentDialogFragment : DialogFragment() {
    var listener: ContentDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if no arguments were set, and the cast throws if
        // KEY_CONTENT_DIALOG is missing or holds something else.
        @Suppress("DEPRECATION")
        val content = requireArguments().getSerializable("KEY_CONTENT_DIALOG") as ContentDialog
        val builder = AlertDialog.Builder(requireContext()).setTitle(content.title)
            .setPositiveButton(content.positive) { _, _ -> listener?.onUseFeature() }
            .setNegativeButton(content.negative) { _, _ -> listener?.onClickLeft() }
        // The message is left out only when KEY_IS_SHOW_CONTENT is explicitly false; a missing key
        // defaults to true.
        if (requireArguments().getBoolean("KEY_IS_SHOW_CONTENT", true)) builder.setMessage(content.message)
        return builder.create()
    }
}

/*
 * Builds the edit screen's confirm and error dialogs from fragment arguments. The caller puts a
 * ContentDialogType and two flags into the arguments and sets listener, and onCreateDialog turns
 * them into an AlertDialog whose buttons call back.
 */
package com.elrino.fitting.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.elrino.fitting.R

/** The edit screen's confirm dialogs: title and message per kind. */
enum class ContentDialogType(@StringRes val title: Int, @StringRes val message: Int) {
    GeneratePhoto(R.string.vsl_fitting_dialog_generate_title, R.string.vsl_fitting_dialog_generate_message),
    ChangePhoto(R.string.vsl_fitting_dialog_change_photo_title, R.string.vsl_fitting_dialog_change_photo_message),
    RemoveWatermark(R.string.vsl_fitting_dialog_watermark_title, R.string.vsl_fitting_dialog_watermark_message),
    DownloadNow(R.string.vsl_fitting_dialog_download_title, R.string.vsl_fitting_dialog_download_message),
    ServerError(R.string.vsl_fitting_dialog_error_title, R.string.vsl_fitting_dialog_error_message),
}

class ContentDialogCallback(val onConfirm: () -> Unit, val onCancel: () -> Unit)

/** Shows the [ContentDialogType] from "KEY_CONTENT_DIALOG"; "KEY_IS_SHOW_ADS" marks the confirm as watching an ad. */
class ContentDialogFragment : DialogFragment() {
    /**
     * Kept in a field, not in the arguments, so a fragment the system recreates starts with it
     * null. Until it is set again, the buttons only close the dialog.
     */
    var listener: ContentDialogCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // requireArguments throws when no arguments were set, and a missing KEY_CONTENT_DIALOG
        // makes the cast throw.
        @Suppress("DEPRECATION")
        val type = args.getSerializable("KEY_CONTENT_DIALOG") as ContentDialogType
        val builder = AlertDialog.Builder(requireContext()).setTitle(type.title)
        // Without KEY_IS_SHOW_CONTENT, the dialog shows only its title.
        if (args.getBoolean("KEY_IS_SHOW_CONTENT")) builder.setMessage(type.message)
        val confirm = if (args.getBoolean("KEY_IS_SHOW_ADS")) R.string.vsl_fitting_dialog_watch_ad else android.R.string.ok
        return builder.setPositiveButton(confirm) { _, _ -> listener?.onConfirm?.invoke() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onCancel?.invoke() }
            .create()
    }
}

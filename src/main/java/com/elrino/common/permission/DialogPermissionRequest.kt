/*
 * Shows a dialog explaining why a permission is needed, with one button leading to the settings
 * page and one to defer the request. newInstance stores the chosen PermissionRequest in the
 * fragment arguments and keeps the Listener in a field. initView then reads the request back,
 * switches resources to the saved language, styles the title and both buttons, and forwards button
 * clicks to the listener. Tapping the root view dismisses the dialog while it is showing.
 */
package com.elrino.common.permission

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.elrino.common.R
import com.elrino.common.base.BaseDialogFragment
import com.elrino.common.data.sharedpref.SharedPref
import com.elrino.common.databinding.DialogPermissionBinding
import com.elrino.common.extension.setOnClickRipple
import com.elrino.common.extension.updateResources
import org.koin.android.ext.android.inject

class DialogPermissionRequest : BaseDialogFragment<DialogPermissionBinding>() {
    override val layoutId: Int = R.layout.dialog_permission

    private val pref by inject<SharedPref>()
    /**
     * Assigned only in newInstance. While it is null, both button clicks do nothing because the
     * calls are null-safe.
     */
    private var listener: Listener? = null

    /**
     * Resolved on first access in initView. API 33 and later use the typed getParcelable overload.
     * Older versions fall back to NOTIFICATION when the argument is missing or has another type.
     */
    private val permissionDialog: PermissionRequest by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                KEY_PERMISSION_DIALOG,
                PermissionRequest::class.java
            )!!
        } else {
            val parcelable = arguments?.getParcelable<PermissionRequest>(KEY_PERMISSION_DIALOG)
            if (parcelable is PermissionRequest) parcelable
            else PermissionRequest.NOTIFICATION
        }
    }

    override fun initView() {
        // Removes the window's default background so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(null)
        // Runs before any setText call so the strings set below resolve in the saved language.
        // When no code is stored, the context is left unchanged.
        pref.getLanguageCode()?.let { requireContext().updateResources(it) }
        val context = requireContext()
        binding.apply {
            // Only the request's title is bound here; its content and image resources are not used
            // by this dialog.
            txtTitle.setText(permissionDialog.title)
            txtTitle.typeface = ResourcesCompat.getFont(context, R.font.gilroy_medium)
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.text_primary_color))
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

            tvNegative.setText(R.string.permission_maybe_later)
            tvNegative.typeface = ResourcesCompat.getFont(context, R.font.gilroy_semibold)
            tvNegative.setTextColor(ContextCompat.getColor(context, R.color.text_primary_color))
            tvNegative.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            tvPositive.setText(R.string.permission_setting)
            tvPositive.typeface = ResourcesCompat.getFont(context, R.font.gilroy_semibold)
            tvPositive.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvPositive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // The ripple helper takes the click action as well as the background, so the positive
            // button gets both in one call.
            tvPositive.setOnClickRipple(R.drawable.bg_btn_ripple_positive) {
                listener?.onPositiveClick()
            }
            tvNegative.setOnClickListener {
                listener?.onNegativeClick()
            }
            // Tapping anywhere on the root dismisses the dialog. The isShowing check skips the
            // dismiss when the dialog is already gone.
            root.setOnClickListener {
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                }
            }
        }
    }

    companion object {
        private const val KEY_PERMISSION_DIALOG = "KEY_PERMISSION_DIALOG"
        /**
         * The request goes into the arguments, but the listener is only held in a field.
         */
        fun newInstance(
            permissionDialog: PermissionRequest,
            listener: Listener
        ) =
            DialogPermissionRequest().apply {
                this.listener = listener
                arguments = Bundle().apply {
                    putParcelable(
                        KEY_PERMISSION_DIALOG,
                        permissionDialog
                    )
                }
            }
    }

    /**
     * Neither button dismisses the dialog itself, so implementations are responsible for
     * dismissing it, as PermissionUtil does.
     */
    interface Listener {
        fun onPositiveClick()
        fun onNegativeClick()
    }
}

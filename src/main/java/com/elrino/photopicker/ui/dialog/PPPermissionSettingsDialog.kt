/*
 * Shows a styled confirmation dialog with a title, a positive button, a negative button and a
 * close button. Fonts, colors and button backgrounds come from the host activity's module config.
 * Only the positive button runs the caller's action before dismissing. Callers create it with
 * newInstance and must set positiveAction before showing it.
 */
package com.elrino.photopicker.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.elrino.photopicker.R
import com.elrino.photopicker.config.PhotoPickerUIConfig
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoModuleCallBack

class PPPermissionSettingsDialog : DialogFragment() {
    /**
     * Not saved in arguments, so it is null after recreation; onCreate then dismisses the dialog.
     */
    var positiveAction: (() -> Unit)? = null
    /**
     * Cast throws ClassCastException unless the host activity implements PickPhotoModuleCallBack;
     * first read happens in onCreateView.
     */
    private val uiConfig: PhotoPickerUIConfig by lazy {
        return@lazy (requireActivity() as PickPhotoModuleCallBack).getModuleConfig().uiConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a positive action (e.g. after recreation) the dialog has nothing to do
        if (positiveAction == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Clearing the window background lets the inflated layout's own background show without
        // the default dialog frame.
        dialog?.window?.let {
            it.setBackgroundDrawable(null)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return inflater.inflate(
            R.layout.pick_photo_dialog_permission, container, false
        ).apply {
            val tvPositive = findViewById<TextView>(R.id.tvPositive)
            val tvNegative = findViewById<TextView>(R.id.tvNegative)
            val btnClose = findViewById<ImageView>(R.id.btnClose)
            val tvTitle = findViewById<TextView>(R.id.txtTitle)
            // Key matches the one written by newInstance; when absent, the layout's default title
            // text stays.
            val title = arguments?.getString("title")
            tvTitle.typeface = ResourcesCompat.getFont(tvTitle.context, uiConfig.font.semiBold)
            tvTitle.setTextColor(uiConfig.colors.textPrimary)
            if (title != null) tvTitle.text = title

            tvPositive.typeface = ResourcesCompat.getFont(tvPositive.context, uiConfig.font.bold)
            tvPositive.setTextColor(Color.WHITE)
            tvPositive.setBackgroundResource(uiConfig.icons.buttonMain)

            tvNegative.typeface = ResourcesCompat.getFont(tvNegative.context, uiConfig.font.bold)
            tvNegative.setTextColor(uiConfig.colors.textPrimary)
            tvNegative.setBackgroundResource(uiConfig.icons.buttonNegative)

            tvPositive.setOnClickListener {
                onPositiveClick(it)
            }
            tvNegative.setOnClickListener {
                onNegativeClick(it)
            }
            btnClose.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

    private fun onCloseClick(it: View?) {
        dismiss()
    }

    private fun onNegativeClick(view: View?) {
        dismiss()
    }

    /**
     * The action runs before dismiss; a null action just closes the dialog.
     */
    private fun onPositiveClick(view: View?) {
        positiveAction?.invoke()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // With a 1080 px wide screen the dialog becomes 972 px wide, and its height follows its
        // content.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Stores the title in arguments, so it survives recreation, unlike positiveAction.
         */
        fun newInstance(title: String) = PPPermissionSettingsDialog().apply { arguments = Bundle().apply { putString("title", title) } }
    }
}

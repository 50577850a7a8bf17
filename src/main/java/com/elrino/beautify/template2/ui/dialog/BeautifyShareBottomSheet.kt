/*
 * Shows a bottom sheet that previews the image at the path given to newInstance and offers share,
 * edit-more and back-to-home actions. Colors, fonts, icons and the tag text come from a UI config
 * that is fetched through Koin the first time it is read. Every button goes through one shared
 * debounce, calls the listener exposed by the host activity, then dismisses the sheet. The
 * listener therefore sees the action callback followed by onDismiss, and a cancel reports onCancel
 * before onDismiss.
 */
package com.elrino.beautify.template2.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.elrino.beautify.core.utils.extensions.loadImage
import com.elrino.beautify.core.utils.extensions.updateText
import com.elrino.beautify.databinding.BeautifyBottomSheetShareBinding
import com.elrino.beautify.template2.config.module.ui.TorviNorConfigV2
import com.elrino.beautify.template2.ui.beautify.BeautyV2Activity
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BeautifyShareBottomSheet : BottomSheetDialogFragment() {
    private var binding: BeautifyBottomSheetShareBinding? = null
    /**
     * Looked up lazily, so the Koin module config must be registered before onCreateView first
     * reads it.
     */
    private val uiConfig: TorviNorConfigV2 by lazy {
        org.koin.java.KoinJavaComponent.get<com.elrino.beautify.template2.config.module.BeautyModuleConfigV2>(
            com.elrino.beautify.template2.config.module.BeautyModuleConfigV2::class.java
        ).uiConfig
    }
    private val imagePath by lazy {
        arguments?.getString(KEY_IMAGE_PATH) ?: ""
    }
    /**
     * One timestamp is shared by every debounced button, so a tap on any of them blocks taps on
     * all of them for the next 1500 ms.
     */
    private var lastClickTime = 0L

    // The listener is provided by the hosting activity, if any
    private val listener: ShareBottomSheetListener?
        get() = (activity as? BeautyV2Activity)?.bottomSheetListener

    private fun setDebouncedClickListener(view: View, listener: () -> Unit) {
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            // Example: an accepted tap at 1000 ms sets lastClickTime. A tap at 2200 ms is dropped
            // (1200 < 1500) and does not move the timestamp, so a tap at 2600 ms is accepted.
            if (now - lastClickTime < 1500) return@setOnClickListener
            lastClickTime = now
            listener()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        listener?.onCancel()
        super.onCancel(dialog)

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, or it does not
        // apply to it.
        setStyle(STYLE_NORMAL, com.elrino.beautify.R.style.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val bottomSheetDialog = this as BottomSheetDialog
            // Waits until the dialog is shown, then forces its design_bottom_sheet container into
            // the expanded state so the whole sheet is visible at once. If the container is not
            // found, the default state stays.
            bottomSheetDialog.setOnShowListener {
                val parentLayout =
                    bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                parentLayout?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The binding is kept in a field, and the return below reads it
        // back from there.
        BeautifyBottomSheetShareBinding.inflate(inflater).also {
            binding = it
        }.imgPreview.loadImage(imagePath)
        // Shared background for the home button: a 2 px outline in the main color over a white
        // fill, with a 100 px corner radius that fully rounds the ends of a view up to 200 px
        // tall.
        val drawShape = GradientDrawable().apply {
            setStroke(2, uiConfig.colors.main)
            color = ColorStateList.valueOf(Color.WHITE)
            cornerRadius = 100f
        }
        binding?.apply {

            // uiConfig.strings.tag is a string resource id, and its text is inserted into the
            // beautify_share_tag format string.
            txtTag.text = getString(com.elrino.beautify.R.string.beautify_share_tag, getString(uiConfig.strings.tag))
            imgHome.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    uiConfig.icons.iconBackToHome
                )
            )
            txtTitle.updateText(uiConfig.typography.semiBold, uiConfig.colors.textPrimary)
            txtTag.updateText(uiConfig.typography.medium, uiConfig.colors.textSecondary)
            txtEditMore.updateText(uiConfig.typography.semiBold, Color.WHITE)
            imgHome.background = drawShape
            txtEditMore.backgroundTintList = ColorStateList.valueOf(uiConfig.colors.main)

            // Each share icon calls its matching share method on the listener, then closes the
            // sheet; the TikTok icon has no matching method and only closes it.
            setDebouncedClickListener(imgShareTiktok) { dismiss() }
            setDebouncedClickListener(imgShareInstagram) {
                listener?.onShareInstagram()
                dismiss()
            }
            setDebouncedClickListener(imgShareFacebook) {
                listener?.onShareFacebook()
                dismiss()
            }
            setDebouncedClickListener(imgShareMessage) {
                listener?.onShareMessage()
                dismiss()
            }
            setDebouncedClickListener(imgShareMore) {
                listener?.onShareMore()
                dismiss()
            }

            setDebouncedClickListener(txtEditMore) {
                listener?.onEditMore()
                dismiss()
            }
            setDebouncedClickListener(imgHome) {
                listener?.onBackToHome()
                dismiss()
            }
        }
        return binding!!.root
    }

    /**
     * super runs first, then the listener is told. If the host is missing or is not a
     * BeautyV2Activity, the listener is null and the call is skipped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    companion object {
        const val KEY_IMAGE_PATH = "key_image_path"
        /**
         * Passes the path through the arguments Bundle, which the fragment keeps across
         * recreation, so imagePath can still read it after a configuration change.
         */
        fun newInstance(imagePath: String): BeautifyShareBottomSheet {
            return BeautifyShareBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(KEY_IMAGE_PATH, imagePath)
                }
            }
        }
    }


    interface ShareBottomSheetListener {
        fun onBackToHome()
        fun onEditMore()
        fun onShareX()
        fun onShareMessage()
        fun onShareMore()
        fun onShareInstagram()
        fun onShareFacebook()
        fun onCancel()
        fun onDismiss()


    }
}

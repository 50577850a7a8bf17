/*
 * Shows a bottom sheet that previews a bitmap and offers a standard download. The caller passes
 * the bitmap and the ad-icon flag through the setters before the sheet is shown. onViewCreated
 * then applies both, loading the bitmap with Glide and forcing the sheet fully open. onResume runs
 * afterwards and hides the icon for purchased users, whatever the flag says. Tapping download
 * calls the listener and then dismisses the sheet.
 */
package com.elrino.perfectme.ui.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ads.control.billing.AppPurchase
import com.elrino.perfectme.R
import com.elrino.perfectme.databinding.BottomSheetPreviewRemoveObjectBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ErasePreviewBottomSheet(private val listener: ObjectRemovalPreviewListener) :
    BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetPreviewRemoveObjectBinding
    /**
     * Defaults to false, so the icon stays hidden unless setCanShowIconAd is called before the
     * view is created.
     */
    private var canShowIconAd = false
    /**
     * When this is null, imgResult keeps whatever the layout gives it.
     */
    private var previewBitmap: Bitmap? = null


    private fun initViewListener() {
        binding.ctlDownloadStandard.setOnClickListener {
            listener.downloadStandard()
            // The listener runs first, while the fragment is still attached.
            dismiss()
        }
        binding.imgClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragmentTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding has to exist before initViewListener runs, since that method reads its
        // views.
        binding = BottomSheetPreviewRemoveObjectBinding.inflate(layoutInflater, container, false)
        initViewListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        //hide area for premium user
        if (AppPurchase.getInstance().isPurchased) {
            binding.imgIconStandard.isVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (previewBitmap != null) {
            Glide.with(requireContext()).load(previewBitmap).into(binding.imgResult)
        }
        // onResume runs after this line, so for purchased users the flag set here is overridden.
        binding.imgIconStandard.isVisible = canShowIconAd

        (dialog as BottomSheetDialog).behavior.apply {
            // Skipping the collapsed state with a zero peek height means the sheet opens fully and
            // a downward drag goes straight to hidden.
            state = BottomSheetBehavior.STATE_EXPANDED
            isSkipCollapsed = true
            peekHeight = 0
        }
    }

    /**
     * Takes effect only if called before onViewCreated, because the flag is read once there.
     */
    fun setCanShowIconAd(canShowIconAd: Boolean) {
        this.canShowIconAd = canShowIconAd
    }

    /**
     * The same timing applies here: a bitmap set after the view exists is not loaded.
     */
    fun setImageBitmap(bitmap: Bitmap) {
        this.previewBitmap = bitmap
    }

    interface ObjectRemovalPreviewListener {
        fun downloadStandard()
    }
}

/*
 * Bottom sheet that previews a result bitmap and offers a standard download action. Callers must
 * call setImageBitmap and setCanShowIconAd before the view is created, because both values are
 * read only in onViewCreated. The sheet opens fully expanded. The download row calls the listener
 * and then dismisses. On every resume the ad icon is hidden if a purchase exists, which overrides
 * the flag.
 */
package com.elrino.removeobject.internal.ui.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ads.control.billing.AppPurchase
import com.elrino.removeobject.R
import com.elrino.removeobject.databinding.VslRemoveObjectBottomSheetPreviewRemoveObjectBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ErasePreviewBottomSheet(
    private val listener: ObjectRemovalPreviewListener,
): BottomSheetDialogFragment() {
    private lateinit var binding: VslRemoveObjectBottomSheetPreviewRemoveObjectBinding
    /**
     * Read once in onViewCreated; setting it afterwards does not change the visible icon.
     */
    private var canShowIconAd = false

    /**
     * Stays null unless setImageBitmap is called, in which case Glide loads nothing.
     */
    private var previewBitmap: Bitmap? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragmentTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = VslRemoveObjectBottomSheetPreviewRemoveObjectBinding.inflate(
            layoutInflater, container, false
        )
        // Wired here because binding is assigned just above and the listeners need it.
        initViewListener()
        return binding.root
    }

    /**
     * Runs after onViewCreated, so a purchase hides the icon even when canShowIconAd is true.
     */
    override fun onResume() {
        super.onResume()
        if(AppPurchase.getInstance().isPurchased()) {
            binding.imgIconStandard.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previewBitmap?.let {
            Glide.with(requireContext()).load(it).into(binding.imgResult)
        }
        binding.imgIconStandard.visibility = if (canShowIconAd) View.VISIBLE else View.GONE
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            peekHeight = 0
        }
    }

    fun setCanShowIconAd(canShowIconAd: Boolean) {
        this.canShowIconAd = canShowIconAd
    }

    private fun initViewListener() {
        binding.apply {
            ctlDownloadStandard.setOnClickListener {
                // The listener is notified before dismiss, so it runs while the sheet is still
                // attached.
                listener.downloadStandard()
                dismiss()
            }
            imgClose.setOnClickListener {
                dismiss()
            }
        }
    }

    fun setImageBitmap(bitmap: Bitmap) {
        previewBitmap = bitmap
    }

    interface ObjectRemovalPreviewListener {
        fun downloadStandard()
    }
}

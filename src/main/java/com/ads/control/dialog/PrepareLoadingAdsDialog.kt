package com.ads.control.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.ads.control.databinding.DialogPrepairLoadingAdsBinding

/** Full-screen "loading ads" cover shown just before a full-screen ad opens. */
class PrepareLoadingAdsDialog(context: Context) : Dialog(context) {
    init {
        setContentView(DialogPrepairLoadingAdsBinding.inflate(layoutInflater).root)
        // Not cancelable, so a back press cannot remove the cover before the ad opens.
        setCancelable(false)
        // Transparent window background, so only the layout's own views are drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun dismiss() {
        // The activity may be gone by the time the ad closes.
        runCatching { super.dismiss() }
    }
}

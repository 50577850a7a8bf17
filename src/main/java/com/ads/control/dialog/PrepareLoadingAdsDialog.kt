package com.ads.control.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.ads.control.R

/** Full-screen "loading ads" cover shown just before a full-screen ad opens. */
class PrepareLoadingAdsDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_prepair_loading_ads)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun dismiss() {
        // The activity may be gone by the time the ad closes.
        runCatching { super.dismiss() }
    }
}

package com.elrino.inappupdate

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar

/** Shown while a flexible update downloads; it cannot be dismissed by the user. */
class DownloadingUpdateDialog(activity: Activity) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.update_downloading)
        setContentView(ProgressBar(context).apply { isIndeterminate = true })
        // Back presses and outside touches do nothing, so the caller must dismiss this when the
        // download ends.
        setCancelable(false)
    }
}

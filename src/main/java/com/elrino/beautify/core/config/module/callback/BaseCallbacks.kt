package com.elrino.beautify.core.config.module.callback

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * Nullable callbacks let callers tell "not handled" from a no-op, while the non-null ones always
 * fall back to doing nothing.
 */
class BaseCallbacks (
    val onDownloadComplete: ((String, Context) -> Unit)? = null,
    val onClose: (Boolean) -> Unit = {},
    val onShare: ((Context, String) -> Unit)? = null,
    val onLogGenerateResult: ((result: String, photoId: String, styleId: String, genSessionId: String, source: String, selectedPhotoId: String, systemCore: Long) -> Unit)? = null,
    val onBackNavigation: ((Activity) -> Unit)? = null,
    val onBackExitFromOptionBeauty: (AppCompatActivity, String) -> Unit = { _, _ -> },
    val onGenBeautyClick: (String, String, String) -> Unit = { _, _, _ -> },
    val onBackClick: () -> Unit = {},
    val onDownload: () -> Unit = {},
    val onBackClickFromOption: () -> Unit = {}
)

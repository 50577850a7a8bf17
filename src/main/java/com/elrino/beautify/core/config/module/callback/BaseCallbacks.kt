/*
 * Bundles the functions a caller can supply for download, share, close, back navigation,
 * generation clicks and result logging. Nullable callbacks default to null, so callers must check
 * before invoking them, while the others default to no-op lambdas and can be called directly.
 */
package com.elrino.beautify.core.config.module.callback

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity

open class BaseCallbacks (
    open val onDownloadComplete: ((String, Context) -> Unit)? = null,
    open val onClose: (Boolean) -> Unit = {},
    open val onShare: ((Context, String) -> Unit)? = null,
    open val onLogGenerateResult: ((result: String, photoId: String, styleId: String, genSessionId: String, source: String, selectedPhotoId: String, systemCore: Long) -> Unit)? = null,
    open val onBackNavigation: ((Activity) -> Unit)? = null,
    open val onBackExitFromOptionBeauty: (AppCompatActivity, String) -> Unit = { _, _ -> },
    open val onGenBeautyClick: (String, String, String) -> Unit = { _, _, _ -> },
    open val onBackClick: () -> Unit = {},
    open val onDownload: () -> Unit = {},
    open val onBackClickFromOption: () -> Unit = {}
)

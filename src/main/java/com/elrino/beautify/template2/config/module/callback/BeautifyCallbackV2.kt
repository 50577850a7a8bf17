/*
 * Holds the event handlers that template-2 beautify screens invoke, extending BaseCallbacks with
 * photo-change, edit-style, explore-more and option-click hooks. Nullable handlers are optional,
 * so callers must null-check them before invoking. Non-null handlers either default to no-ops or
 * must be supplied at construction.
 */
package com.elrino.beautify.template2.config.module.callback

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.elrino.beautify.core.config.module.callback.BaseCallbacks

/**
 * Handlers that must be passed, because they have no default, are onChangePhoto, onSaveEditStyle,
 * onExitEditStyle, onExploreMore, onGenBeautyClick, onBackClick, onDownload and
 * onBackClickFromOption. The last lambda argument of the save, exit and explore handlers is a
 * continuation supplied by the caller.
 */
class BeautifyCallbackV2(
    override val onDownloadComplete: ((path: String, Context) -> Unit)? = null,
    override val onClose: (Boolean) -> Unit = {},
    override val onShare: ((Context, String) -> Unit)? = null,
    override val onBackNavigation: ((Activity) -> Unit)? = null,
    override val onBackExitFromOptionBeauty: (AppCompatActivity, String) -> Unit = { _, _ -> },
    override val onLogGenerateResult: ((String, String, String, String, String, String, Long) -> Unit)? = null,
    val onChangePhoto: (ActivityResultLauncher<Intent>, Context) -> Unit,
    val onBackToHome: () -> Unit = {},
    val onEditMore: () -> Unit = {},
    val onSaveEditStyle: (AppCompatActivity, Boolean, (Boolean) -> Unit) -> Unit,
    val onExitEditStyle: (AppCompatActivity, Boolean, () -> Unit) -> Unit,
    val onExploreMore: (AppCompatActivity, String, () -> Unit) -> Unit,
    val onClickOption: (String) -> Unit = {},
    override val onGenBeautyClick: (String, String, String) -> Unit,
    override val onBackClick: () -> Unit,
    override val onDownload: () -> Unit,
    override val onBackClickFromOption: () -> Unit
) : BaseCallbacks()

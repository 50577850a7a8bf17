/*
 * Collects template-2 beautify handlers through chainable setters and combines them with handlers
 * held by the base BeautyCallbacksBuilder into a BeautifyCallbackV2. Each setter stores its lambda
 * and returns the same builder, so a later call for the same event replaces the earlier one. Build
 * throws IllegalStateException unless onChangePhoto was called, because every other field has a
 * fallback.
 */
package com.elrino.beautify.template2.config.module.callback.builder

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.elrino.beautify.core.config.module.callback.buider.BeautyCallbacksBuilder
import com.elrino.beautify.template2.config.module.callback.BeautifyCallbackV2

class BeautyCallbacksBuilderV2 : BeautyCallbacksBuilder() {

    /**
     * Starts as null rather than a no-op, so build can detect that onChangePhoto was never called.
     */
    internal var changePhotoCallback: ((ActivityResultLauncher<Intent>, Context) -> Unit)? = null
    internal var backExitFromOptionCallback: (AppCompatActivity, String) -> Unit =
        { _, _ -> }
    internal var backToHomeCallback: () -> Unit = {}
    internal var editMoreCallback: () -> Unit = {}
    /**
     * The no-op default never invokes the continuation it receives, so with no handler registered
     * the caller's (Boolean) -> Unit never runs. The exit and explore defaults behave the same
     * way.
     */
    internal var saveEditStyleCallback: (AppCompatActivity, Boolean, (Boolean) -> Unit) -> Unit =
        { _, _, _ -> }
    internal var exitEditStyleCallback: (AppCompatActivity, Boolean, () -> Unit) -> Unit =
        { _, _, _ -> }
    internal var genBeautyClickCallback: (String, String, String) -> Unit =
        { _, _, _ -> }
    internal var downloadCallback: () -> Unit = {}

    internal var backClickCallback: () -> Unit = {}

    /**
     * The parameter names only document the arguments. The onExploreMore setter accepts the same
     * unnamed function type.
     */
    internal var exploreMoreCallback: (
        appCompatActivity: AppCompatActivity,
        type: String,
        doOnReloadAd: () -> Unit,
    ) -> Unit =
        { _, _, _ -> }
    internal var clickOptionCallback: (String) -> Unit = {}
    internal var backClickFromOptionCallback: () -> Unit = {}

    /**
     * Because apply returns this builder, calls can chain, for example onChangePhoto { ...
     * }.onBackToHome { ... }.build().
     */
    fun onChangePhoto(callback: (ActivityResultLauncher<Intent>, Context) -> Unit) =
        apply { this.changePhotoCallback = callback }

    fun onBackToHome(callback: () -> Unit) = apply { this.backToHomeCallback = callback }

    fun onEditMore(callback: () -> Unit) = apply { this.editMoreCallback = callback }

    fun onSaveEditStyle(callback: (AppCompatActivity, Boolean, (Boolean) -> Unit) -> Unit) =
        apply { this.saveEditStyleCallback = callback }

    fun onExitEditStyle(callback: (AppCompatActivity, Boolean, () -> Unit) -> Unit) =
        apply { this.exitEditStyleCallback = callback }

    fun onGenBeautyClick(callback: (String, String, String) -> Unit) =
        apply { this.genBeautyClickCallback = callback }

    fun onDownload(callback: () -> Unit) = apply { this.downloadCallback = callback }

    fun onBackClick(callback: () -> Unit) = apply { this.backClickCallback = callback }

    fun onExploreMore(callback: (AppCompatActivity, String, () -> Unit) -> Unit) =
        apply { this.exploreMoreCallback = callback }

    fun onClickOption(callback: (String) -> Unit) = apply { this.clickOptionCallback = callback }

    fun onBackClickFromOption(callback: () -> Unit) =
        apply { this.backClickFromOptionCallback = callback }

    fun onBackExitFromOptionBeauty(callback: (AppCompatActivity, String) -> Unit) =
        apply { this.backExitFromOptionCallback = callback }

    /**
     * Fields are read when build is called, so a setter called after an earlier build affects only
     * later builds.
     */
    override fun build(): BeautifyCallbackV2 {
        // A null onClose from the base builder becomes a no-op, while onShare, onBackNavigation
        // and onLogGenerateResult stay nullable. The base builder's onBeautyComplete supplies
        // onDownloadComplete.
        return BeautifyCallbackV2(
            onDownloadComplete = onBeautyComplete,
            onClose = onClose ?: {},
            onShare = onShare,
            onBackNavigation = onBackNavigation,
            onLogGenerateResult = onLogGenerateResult,
            onChangePhoto = changePhotoCallback
                ?: throw IllegalStateException("onChangePhoto must be set"),
            onBackToHome = backToHomeCallback,
            onEditMore = editMoreCallback,
            onSaveEditStyle = saveEditStyleCallback,
            onExitEditStyle = exitEditStyleCallback,
            onGenBeautyClick = genBeautyClickCallback,
            onDownload = downloadCallback,
            onBackClick = backClickCallback,
            onExploreMore = exploreMoreCallback,
            onClickOption = clickOptionCallback,
            onBackClickFromOption = backClickFromOptionCallback,
            onBackExitFromOptionBeauty = backExitFromOptionCallback
        )
    }
}

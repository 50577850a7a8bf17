/*
 * Collects optional lambdas through chainable setters and packs them into a BaseCallbacks when
 * build() is called. Each setter stores its callback in the matching public var and returns this
 * builder via apply, so calls can be chained in any order. Setting the same callback twice keeps
 * the last one. Because build is internal and open, only this module can call it, and subclasses
 * can override it.
 */
package com.elrino.beautify.core.config.module.callback.buider

import android.content.Context
import com.elrino.beautify.core.config.module.callback.BaseCallbacks

open class BeautyCallbacksBuilder {
    /**
     * build() passes this to BaseCallbacks under a different name, onDownloadComplete.
     */
    var onBeautyComplete: ((String, Context) -> Unit)? = null
    var onClose: ((Boolean) -> Unit)? = null
    var onShare: ((Context, String) -> Unit)? = null
    var onLogGenerateResult: ((String, String, String, String, String, String, Long) -> Unit)? = null
    var onBackNavigation: ((Context) -> Unit)? = null


    fun onBeautyComplete(callback: (String, Context) -> Unit) = apply {
        onBeautyComplete = callback
    }

    fun onClose(callback: (Boolean) -> Unit) = apply {
        onClose = callback
    }

    fun onShare(callback: (Context, String) -> Unit) = apply {
        onShare = callback
    }

    fun onLogGenerateResult(callback: (String, String, String, String, String, String, Long) -> Unit) = apply {
        onLogGenerateResult = callback
    }

    fun onBackNavigation(callback: (Context) -> Unit) = apply {
        onBackNavigation = callback
    }


    /**
     * onClose falls back to a no-op when unset, while the other callbacks may stay null.
     */
    internal open fun build() = BaseCallbacks(
        onDownloadComplete = onBeautyComplete,
        onClose = onClose
            ?: {}, // fallback when no close callback is set
        onShare = onShare,
        onLogGenerateResult = onLogGenerateResult,
        onBackNavigation = onBackNavigation,
    )
}

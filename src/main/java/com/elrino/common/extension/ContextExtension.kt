/*
 * Context helpers for copying plain text to the clipboard, showing a short toast and switching the
 * app language.
 */
package com.elrino.common.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.widget.Toast
import java.util.Locale

fun Context.copyTextToClipBoard(label: String = "Prompt", text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}


/**
 * Changes the JVM default locale and this Context's resource configuration, layout direction
 * included, so later resource lookups use the given language code.
 */
fun Context.updateResources(language: String) {
    val locale = Locale(language)
    Locale.setDefault(locale)

    val configuration: Configuration = resources.configuration
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)

    resources.updateConfiguration(configuration, resources.displayMetrics)
}

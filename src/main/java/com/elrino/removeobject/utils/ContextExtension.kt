/*
 * Extension helpers on Context for copying text to the clipboard, composing an email with an
 * optional attachment, showing short toasts and building a Context whose resources use a given
 * language.
 */
package com.elrino.removeobject.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.widget.Toast
import androidx.core.content.FileProvider
import com.elrino.removeobject.di.DIContainer
import java.io.File
import java.util.Locale

fun Context.copyTextToClipboard(label: String = "Prompt", text: String) {
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText(label, text)
    clipboardManager.setPrimaryClip(clipData)
}

/**
 * filePath is attached only when the file exists, exposed through a FileProvider whose authority
 * comes from DIContainer.moduleConfig; a missing file still opens the composer, just without an
 * attachment.
 */
fun Context.openEmail(recipient: String, filePath: String, subject: String) {
    val emailIntent = Intent(Intent.ACTION_SEND).apply {
        type = "message/rfc822"
        putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        val file = File(filePath)
        if (file.exists()) {
            val fileURI = FileProvider.getUriForFile(
                this@openEmail,
                DIContainer.moduleConfig.getPackageNameProvider(),
                file
            )
            putExtra(Intent.EXTRA_STREAM, fileURI)
        }
        // The intent is limited to the Gmail package; when no activity resolves, the chooser is
        // shown without the package pin.
        setPackage("com.google.android.gm")
    }
    // Any exception while starting the intent falls back to a chooser, so a failed launch is not
    // passed on to the caller.
    try {
        if (emailIntent.resolveActivity(packageManager) != null) {
            startActivity(emailIntent)
        } else {
            startActivity(Intent.createChooser(emailIntent.setPackage(null), "Choose your email app"))
        }
    } catch (ex: Exception) {
        startActivity(Intent.createChooser(emailIntent, "Choose your email app"))
    }
}

fun Context.showToast(
    message: String,
) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Changes the JVM-wide default Locale as a side effect and leaves this Context's resources
 * untouched; only the returned Context resolves resources in the new language, and its layout
 * direction follows the locale, for example right-to-left for "ar".
 */
fun Context.updateResources(language: String): Context {
    val locale = Locale(language)
    Locale.setDefault(locale)
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    return createConfigurationContext(configuration)
}

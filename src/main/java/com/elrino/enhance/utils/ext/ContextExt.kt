/*
 * Context helpers for clipboard text, a short toast and an email composer. openEmail builds one
 * ACTION_SEND intent, attaches the file as a FileProvider URI when the file exists, and starts the
 * intent directly or through a chooser.
 */
package com.elrino.enhance.utils.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import com.elrino.enhance.di.DIContainer
import java.io.File

fun Context.copyTextToClipBoard(
    label: String = "Prompt",
    text: String,
) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

fun Context.openEmail(
    recipient: String,
    filePath: String,
    subject: String,
) {
    val emailIntent =
        Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            val file = File(filePath)
            // A missing file only drops the attachment. The authority from the DI config must
            // match a declared FileProvider, or getUriForFile throws here, outside the try below.
            if (file.exists()) {
                val uri =
                    FileProvider.getUriForFile(
                        this@openEmail,
                        DIContainer.moduleConfig.getPackageNameProvider(),
                        file,
                    )
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            // The intent is pinned to the Gmail package; if that lookup finds nothing or the
            // launch throws, the fallback chooser is shown instead.
            setPackage("com.google.android.gm")
        }

    try {
        // When no activity resolves, the chooser is shown without the package pin.
        if (emailIntent.resolveActivity(packageManager) != null) {
            startActivity(emailIntent)
        } else {
            startActivity(Intent.createChooser(emailIntent.setPackage(null), "Choose your email app"))
        }
    } catch (e: Exception) {
        // The else branch clears the package on emailIntent itself, so this chooser keeps the
        // Gmail pin only when the direct launch threw.
        startActivity(Intent.createChooser(emailIntent, "Choose your email app"))
    }
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

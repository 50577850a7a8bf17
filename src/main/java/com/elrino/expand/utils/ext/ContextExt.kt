package com.elrino.expand.utils.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import com.elrino.expand.di.DIContainer
import java.io.File

fun Context.copyTextToClipBoard(
    label: String = "Prompt",
    text: String,
) {
    val clipboard: ClipboardManager =
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

/**
 * Gmail is targeted when installed, else a chooser opens; the attachment is added only when the
 * file exists, and a missing file still sends the email without it.
 */
fun Context.openEmail(recipient: String, filePath: String, subject: String) {
    val emailIntent = Intent(Intent.ACTION_SEND).apply {
        type = "message/rfc822"
        putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        val file = File(filePath)
        if (file.exists()) {
            val fileUri = FileProvider.getUriForFile(
                /* context = */ this@openEmail,
                /* authority = */ DIContainer.moduleConfig.packageNameProvider,
                /* file = */ file
            )
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }
        setPackage("com.google.android.gm")
    }

    try {
        // If no matching activity resolves, the chooser is shown without the package pin.
        if (emailIntent.resolveActivity(packageManager) != null) {
            startActivity(emailIntent)
        } else {
            startActivity(Intent.createChooser(emailIntent.setPackage(null), "Choose your email app"))
        }
    } catch (e: Exception) {
        // A launch that throws falls back to the chooser too.
        startActivity(Intent.createChooser(emailIntent, "Choose your email app"))
    }
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/*
 * Context helpers for reports. One builds an email intent for a single recipient with a subject
 * and attaches the file through a FileProvider URI if it exists. If the file is missing, the email
 * is still sent without an attachment and the path is logged. It tries Gmail first and falls back
 * to a system chooser. The other helper shows a short toast from a string resource.
 */
package com.elrino.beauty_full.utils.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import com.elrino.beauty_full.utils.BeautyFullLogger
import java.io.File

fun Context.openEmail(
    recipient: String,
    filePath: String, // File path
    subject: String,
    authority: String,
) {
    val intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822" // "Email" type
            putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient)) // Recipient email
            putExtra(Intent.EXTRA_SUBJECT, subject) // Email subject
        }
    // Add file as attachment if exists
    val file = File(filePath)
    if (file.exists()) {
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // file.
        val fileUri: Uri =
            FileProvider.getUriForFile(this, authority, file)
        intent.putExtra(Intent.EXTRA_STREAM, fileUri) // Attach the file
    } else {
        BeautyFullLogger.e("", null, "File does not exist at the provided path: $filePath")
    }
    // Specify the Gmail package name so it opens Gmail directly
    intent.setPackage("com.google.android.gm")
    try {
        // Check if Gmail is installed
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            // Clearing the package lets the chooser list any installed app that handles the email
            // type.
            startActivity(Intent.createChooser(intent.setPackage(null), "Choose your email app"))
            BeautyFullLogger.e(
                "ReportExt",
                null,
                "No email client is installed on this device.",
            )
        }
    } catch (e: Exception) {
        // This runs when resolving or starting the activity throws, and the exception is logged
        // after the chooser starts.
        val chooser = Intent.createChooser(intent, "Choose your email app")
        startActivity(chooser)
        BeautyFullLogger.e("ReportExt", e, null)
    }
}

fun Context.showToast(@StringRes stringResId: Int) {
    Toast.makeText(this, this.getString(stringResId), Toast.LENGTH_SHORT).show()
}

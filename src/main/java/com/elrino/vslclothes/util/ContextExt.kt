/*
 * Sends an email to one recipient with a subject, attaching the file through a FileProvider URI
 * only when the file exists.
 */
package com.elrino.vslclothes.util

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

fun Context.openEmail(
  recipient: String,
  filePath: String,
  subject: String,
  packageNameProvider: String,
) {
  val emailIntent =
    Intent(Intent.ACTION_SEND).apply {
      type = "message/rfc822"
      putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
      putExtra(Intent.EXTRA_SUBJECT, subject)
      val file = File(filePath)
      if (file.exists()) {
        // packageNameProvider must match a declared FileProvider authority, or getUriForFile
        // throws.
        val uri =
          FileProvider.getUriForFile(this@openEmail, packageNameProvider, file)
        putExtra(Intent.EXTRA_STREAM, uri)
      }
      // Limited to Gmail. When resolveActivity returns null, the chooser opens without the pin.
      setPackage("com.google.android.gm")
    }

  try {
    if (emailIntent.resolveActivity(packageManager) != null) {
      startActivity(emailIntent)
    } else {
      startActivity(Intent.createChooser(emailIntent.setPackage(null), "Choose your email app"))
    }
  } catch (e: Exception) {
    // Any exception from the starts above falls back to a chooser, and this start itself is not
    // guarded.
    startActivity(Intent.createChooser(emailIntent, "Choose your email app"))
  }
}

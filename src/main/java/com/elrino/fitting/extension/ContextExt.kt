/*
 * Context helpers. One builds a context whose resources follow a language tag and also changes the
 * default locale. One reports whether the active network has Wi-Fi, cellular or Ethernet
 * transport. One sends an email with an optional attachment, preferring Gmail and falling back to
 * a chooser.
 */
package com.elrino.fitting.extension

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale
import timber.log.Timber

fun Context.getContextWithResources(language: String?): Context {
    val lang = language ?: "en"
    // Only the first two hyphen parts are used, so "pt-BR" gives Locale("pt", "BR"), and a null
    // language falls back to "en".
    val locale: Locale = if (lang.contains("-")) {
        val split = lang.split("-")
        Locale(split[0], split[1])
    } else {
        Locale(lang)
    }
    // This sets the JVM-wide default, so later Locale.getDefault() calls also return this locale.
    Locale.setDefault(locale)
    val configuration = Configuration(resources?.configuration)
    configuration.setLocale(locale)
    return createConfigurationContext(configuration)
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(ConnectivityManager::class.java)
    val activeNetwork = connectivityManager.activeNetwork ?: return false  // Kiểm tra nếu không có mạng
    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

    // Missing capabilities, or a network with none of these three transports, counts as
    // unavailable.
    return networkCapabilities?.run {
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } ?: false
}

fun Context.openEmail(recipient: String, filePath: String, subject: String, packageNameProvider: String) {
    val emailIntent = Intent(Intent.ACTION_SEND).apply {
        type = "message/rfc822"
        putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        val mFile = File(filePath)
        // Kiểm tra sự tồn tại của file
        if (mFile.exists()) {
            // The authority must match a FileProvider the app declares, otherwise this call
            // throws, and it sits outside the try below.
            val contentUri = FileProvider.getUriForFile(this@openEmail, packageNameProvider, mFile)
            putExtra(Intent.EXTRA_STREAM, contentUri)
        } else {
            Timber.e("File does not exist at the provided path: $filePath")
        }
    }

    // Thiết lập gói Gmail nếu cần
    emailIntent.setPackage("com.google.android.gm")

    try {
        if (emailIntent.resolveActivity(packageManager) != null) {
            startActivity(emailIntent)
        } else {
            // Clearing the Gmail package lets the chooser offer any app that handles the send
            // action.
            startActivity(Intent.createChooser(emailIntent.setPackage(null), "Choose your email app"))
            Timber.e("No email client is installed on this device.")
        }
    } catch (e: Exception) {
        // Nếu không tìm thấy Gmail, mở một ứng dụng email khác
        val chooserIntent = Intent.createChooser(emailIntent, "Choose your email app")
        startActivity(chooserIntent)
        Timber.e(e)
    }
}

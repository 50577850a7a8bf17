/*
 * Context helpers for switching locale, checking connectivity, opening an email compose screen
 * with an attachment, and showing toasts. isNetworkAvailable takes its Context from the Koin root
 * scope, which is why the file opts into Koin's internal API. Koin must already be started with a
 * Context definition before that call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.elrino.beautify.core.utils.extensions

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import androidx.core.content.FileProvider
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.io.File
import java.util.Locale

fun Context?.getContextWithResources(language: String): Context? {
    // Splits on "-" and keeps only the first two parts, so "pt-BR" gives Locale("pt", "BR").
    // Setting the default below changes the JVM-wide locale, even when the receiver is null and
    // null is returned.
    val locale = if (language.contains("-")) {
        val localeParts = language.split("-")
        Locale(localeParts[0], localeParts[1])
    } else {
        Locale(language)
    }

    // Create a new configuration context
    Locale.setDefault(locale)
    val config = Configuration(this?.resources?.configuration)
    config.setLocale(locale)
    return this?.createConfigurationContext(config)
}

fun isNetworkAvailable(): Boolean {
    val context = GlobalContext.get().scopeRegistry.rootScope.get<Context>()
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    // Returns false when there is no active network or its capabilities are unavailable. Otherwise
    // it is true only for Wi-Fi, cellular or Ethernet transport, and it does not check that the
    // network reaches the internet.
    val network = connectivityManager.activeNetwork ?: return false
    val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

fun Context.openEmail(
    recipient: String,
    filePath: String,
    subject: String,
    packageNameProvider: String
) {
    // Pinned to the Gmail package, so resolveActivity returns null when Gmail is missing and the
    // chooser opens without the pin.
    val emailIntent = Intent(Intent.ACTION_SEND).apply {
        type = "message/rfc822"
        putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        putExtra(Intent.EXTRA_SUBJECT, subject)

        val file = File(filePath)
        // A missing file only logs an error, and the email opens without an attachment.
        // getUriForFile needs packageNameProvider to match a declared FileProvider authority, and
        // it runs before the try below.
        if (file.exists()) {
            val fileUri = FileProvider.getUriForFile(
                this@openEmail,
                packageNameProvider,
                file
            )
            putExtra(Intent.EXTRA_STREAM, fileUri)
        } else {
            Timber.e("File does not exist at the provided path: $filePath")
        }
        setPackage("com.google.android.gm")
    }
    try {
        val emailActivities = emailIntent.resolveActivity(packageManager)
        if (emailActivities != null) {
            startActivity(emailIntent)
        } else {
            startActivity(Intent.createChooser(emailIntent.setPackage(null), "Choose your email app"))
            Timber.e("No email client is installed on this device.")
        }
    } catch (e: Exception) {
        // The intent still carries the Gmail pin here unless the else branch already cleared it.
        startActivity(Intent.createChooser(emailIntent, "Choose your email app"))
        Timber.e(e)
    }
}

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/*
 * Top-level helpers that hand an image or video Uri to another app. Generic ACTION_SEND intents
 * are either aimed at one package after checking that it is installed, or shown through a chooser.
 * Facebook content is built with the Facebook SDK and shown in its ShareDialog. Installation is
 * probed through PackageManager, and a missing app ends in a toast rather than an error.
 */
package com.elrino.common.share

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.widget.Toast

import com.elrino.common.R
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog

/**
 * Tries the two package names in order and uses the first one installed, e.g. if only the second
 * is present, it is the one targeted. Any exception thrown while sharing is turned into the
 * not-installed toast.
 */
fun sharingToTiktokMedia(
    activity: Activity,
    uri: Uri,
    mimeType: String
) {
    try {
        if (checkAppInstall(activity, "com.zhiliaoapp.musically"))
            shareUriToSocial(activity, "com.zhiliaoapp.musically", uri, "photoshare.example/app #Perfectme", mimeType)
        else if (checkAppInstall(activity, "com.ss.android.ugc.trill"))
            shareUriToSocial(activity, "com.ss.android.ugc.trill", uri, "photoshare.example/app #Perfectme", mimeType)
        else
            showActivityNotFoundMessage(activity)
    } catch (e: Exception) {
        showActivityNotFoundMessage(activity)
    }
}

/**
 * Photos are referenced with setImageUrl and videos with setLocalUrl; both get the same hashtag.
 */
fun shareUriToFacebook(activity: Activity, uri: Uri, isPhoto: Boolean = true) {
    val shareHashTag =
        ShareHashtag.Builder().setHashtag("photoshare.example/app #Perfectme").build()
    if (isPhoto) {
        val sharePhoto = SharePhoto.Builder().setImageUrl(uri).build()
        val sharePhotoContent = SharePhotoContent.Builder()
            .addPhoto(sharePhoto)
            .setShareHashtag(shareHashTag)
            .build()
        shareContentToFacebook(activity, sharePhotoContent)
    } else {
        val shareVideo = ShareVideo.Builder().setLocalUrl(uri).build()
        val shareVideoContent = ShareVideoContent.Builder()
            .setVideo(shareVideo)
            .setShareHashtag(shareHashTag)
            .build()
        shareContentToFacebook(activity, shareVideoContent)
    }
}

/**
 * Shares the Bitmap itself, with a hashtag that the caller may override.
 */
fun shareBitmapToFacebook(
    activity: Activity,
    bitmap: Bitmap,
    hashtagValue: String = "#Perfectme"
) {
    val sharePhoto = SharePhoto.Builder().setBitmap(bitmap).build()
    val shareHashTag =
        ShareHashtag.Builder().setHashtag(hashtagValue).build()
    val sharePhotoContent = SharePhotoContent.Builder()
        .addPhoto(sharePhoto)
        .setShareHashtag(shareHashTag)
        .build()
    shareContentToFacebook(activity, sharePhotoContent)
}

fun shareUriToSocial(
    activity: Activity,
    application: String,
    uri: Uri,
    extraText: String?,
    mimeType: String
) {
    // An empty name means there is no target app, so the user picks one from a chooser.
    if (application.isEmpty()) {
        shareContent(activity, uri, extraText, mimeType)
        return
    }
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.type = mimeType
    share.putExtra(Intent.EXTRA_STREAM, uri)
    // A null extraText adds no EXTRA_TEXT entry at all.
    extraText?.let { share.putExtra(Intent.EXTRA_TEXT, it) }
    // setPackage makes the intent explicit to that app, so it is set only after confirming that
    // the package exists.
    if (checkAppInstall(activity, application)) {
        share.setPackage(application)
        activity.startActivity(share)
    } else {
        showActivityNotFoundMessage(activity)
    }
}

private fun shareContent(activity: Activity, uri: Uri, extraText: String?, mimeType: String) {
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_STREAM, uri)
    extraText?.let { share.putExtra(Intent.EXTRA_TEXT, it) }
    share.type = mimeType
    // Wrapping the intent in a chooser shows the picker each time instead of using a remembered
    // default app.
    activity.startActivity(Intent.createChooser(share, "Share"))
}

fun shareContentToFacebook(activity: Activity, shareContent: ShareContent<*, *>) {
    val shareDialog = ShareDialog(activity)
    // canShow is evaluated here only for the log line, and again below for the decision.
    Log.d("Facebook", "shareToFacebook - is canShow: ${shareDialog.canShow(shareContent)}")
    // The native app is required even when the dialog could show; without it, the user only gets a
    // toast.
    if (checkAppInstall(activity, "com.facebook.katana")) {
        if (shareDialog.canShow(shareContent)) {
            shareDialog.show(shareContent)
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.share_oops),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    } else {
        Toast.makeText(
            activity,
            activity.getString(R.string.share_require_facebook_app),
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * getPackageInfo throws when the package is unknown, so any exception is treated as not installed.
 */
private fun checkAppInstall(activity: Activity, application: String): Boolean {
    return try {
        activity.packageManager.getPackageInfo(application, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: Exception) {
        false
    }
}

private fun showActivityNotFoundMessage(activity: Activity) {
    // Posting to the UI thread lets callers invoke this from any thread.
    activity.runOnUiThread {
        Toast.makeText(
            activity,
            R.string.share_app_not_install,
            Toast.LENGTH_LONG
        ).show()
    }
}

/*
 * Launches the share flows: explicit ACTION_SEND intents for a named package, a system chooser
 * when no package is given, and the Facebook SDK ShareDialog for photo or video content. The
 * Messenger path, the package-targeted intent path and the Facebook path first ask PackageManager
 * for the package and show a toast instead of sharing when it is missing. The Facebook helpers
 * build SharePhotoContent or ShareVideoContent with a hashtag from
 * BeautifyShareImageToSocialManager.appLink and hand it to shareContentToFacebook.
 */
package com.elrino.beautify.template2.utils.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import com.elrino.beautify.R
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog

private fun postAppNotInstalledToast(activity: Activity) {
    // Posted through runOnUiThread so callers on a background thread can still show the toast.
    activity.runOnUiThread {
        Toast.makeText(activity, R.string.beautify_share_app_not_install, Toast.LENGTH_LONG).show()
    }
}


/**
 * The default hashtag is evaluated at each call, so it reflects the appLink value at that moment.
 */
fun shareBitmapToFacebook(
    activity: Activity,
    bitmap: Bitmap,
    hashtagValue: String = BeautifyShareImageToSocialManager.appLink
) {
    val photoContent = SharePhotoContent.Builder()
        .addPhoto(SharePhoto.Builder().setBitmap(bitmap).build())
        .setShareHashtag(ShareHashtag.Builder().setHashtag(hashtagValue).build())
        .build()

    shareContentToFacebook(activity, photoContent)
}

fun shareContentToFacebook(activity: Activity, shareContent: ShareContent<*, *>) {
    val shareDialog = ShareDialog(activity)
    try {
        // getPackageInfo throws when the Facebook app is not installed; that case ends with a
        // toast and no dialog.
        activity.packageManager.getPackageInfo(
            BeautifyShareImageToSocialManager.FACEBOOK_APPLICATION_ID,
            PackageManager.GET_ACTIVITIES
        )
    } catch (e: Exception) {
        Toast.makeText(
            activity,
            activity.getString(R.string.beautify_share_require_facebook_app),
            Toast.LENGTH_SHORT
        ).show()
        return
    }
    // canShow decides whether the dialog can present this content on the device; if not, an error
    // toast is shown instead.
    if (shareDialog.canShow(shareContent)) {
        shareDialog.show(shareContent)
    } else {
        Toast.makeText(
            activity, activity.getString(R.string.beautify_share_facebook_error), Toast.LENGTH_SHORT
        ).show()
    }
}


fun shareUriToFacebook(
    activity: Activity, uri: Uri, isPhoto: Boolean = true
) {
    val shareHashTag = ShareHashtag.Builder()
        .setHashtag(BeautifyShareImageToSocialManager.appLink)
        .build()
    // isPhoto defaults to true, so callers that omit it share the Uri as a photo.
    if (isPhoto) {
        val photo = SharePhoto.Builder()
            .setImageUrl(uri)
            .build()

        shareContentToFacebook(
            activity,
            SharePhotoContent.Builder()
                .addPhoto(photo)
                .setShareHashtag(shareHashTag)
                .build()
        )
    } else {
        val video = ShareVideo.Builder()
            .setLocalUrl(uri)
            .build()

        shareContentToFacebook(
            activity,
            ShareVideoContent.Builder()
                .setVideo(video)
                .setShareHashtag(shareHashTag)
                .build()
        )
    }
}


fun shareUriToSocial(
    activity: Activity,
    application: String,
    uri: Uri,
    extraText: String?,
    mimeType: String,
) {
    // With no package given, the chooser opens without any installed check or exception handling.
    if (application.isEmpty()) {
        val builder = Intent()
        builder.action = Intent.ACTION_SEND
        builder.putExtra(Intent.EXTRA_STREAM, uri)
        if (extraText != null) {
            builder.putExtra(Intent.EXTRA_TEXT, extraText)
        }
        builder.type = mimeType
        activity.startActivity(Intent.createChooser(builder, "Share"))
        return
    }

    val sharingIntent = Intent()
    sharingIntent.action = Intent.ACTION_SEND
    sharingIntent.type = mimeType
    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
    if (extraText != null) {
        sharingIntent.putExtra(Intent.EXTRA_TEXT, extraText)
    }
    // The package is looked up before it is set on the intent, so a missing app gives a toast
    // rather than an exception from startActivity.
    try {
        activity.packageManager.getPackageInfo(application, PackageManager.GET_ACTIVITIES)
    } catch (e: Exception) {
        postAppNotInstalledToast(activity)
        return
    }
    try {
        sharingIntent.setPackage(application)
        activity.startActivity(sharingIntent)
    } catch (e: ActivityNotFoundException) {
        // Reached when the package is installed but has no activity for this ACTION_SEND type.
        postAppNotInstalledToast(activity)
    }
}


fun sharingToMessenger(activity: Activity, uri: Uri, mimeType: String) {
    // Messenger is checked here and again inside shareUriToSocial; a missing app gets this toast
    // and returns before the second check.
    try {
        activity.packageManager.getPackageInfo(
            BeautifyShareImageToSocialManager.MESSAGE_APPLICATION_ID_1,
            PackageManager.GET_ACTIVITIES,
        )
    } catch (e: Exception) {
        postAppNotInstalledToast(activity)
        return
    }
    // Messenger always receives appLink as EXTRA_TEXT along with the image stream.
    shareUriToSocial(
        activity,
        BeautifyShareImageToSocialManager.MESSAGE_APPLICATION_ID_1,
        uri,
        BeautifyShareImageToSocialManager.appLink,
        mimeType
    )
}

/*
 * Routes one image to a chosen sharing target. A Builder collects the target type and either a
 * content Uri or an in-memory Bitmap, build() turns them into a manager, and execute() dispatches
 * on the type to a private method for each target. Each of those methods uses the Uri when both
 * sources are set. A Bitmap is written to a file by FileUtil and turned into a FileProvider Uri
 * before it is handed to the ShareUtils helpers, except for Facebook, which receives the Bitmap
 * directly. If neither source is set, execute() does nothing.
 */
package com.elrino.common.share

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.content.FileProvider

import com.elrino.common.util.FileUtil

/**
 * These fields are set only through the Builder, and nothing in this class reassigns them after
 * construction.
 */
class ShareImageToSocialManager private constructor(
    private var type: SocialType = SocialType.Default,
    private var imageUri: Uri? = null,
    private var bitmap: Bitmap? = null
) {

    /**
     * Fluent builder whose setters each return the same instance so calls can be chained; fields
     * left unset stay at the Default type and null sources.
     */
    class Builder {
        private var type: SocialType = SocialType.Default
        private var imageUri: Uri? = null
        private var bitmap: Bitmap? = null

        fun setSocialType(type: SocialType): Builder {
            this.type = type
            return this
        }

        fun setImageUri(uri: Uri?): Builder {
            this.imageUri = uri
            return this
        }

        fun setBitmap(bitmap: Bitmap?): Builder {
            this.bitmap = bitmap
            return this
        }

        /**
         * Copies the current values, so later setter calls on this Builder do not change a manager
         * that was already built.
         */
        fun build(): ShareImageToSocialManager {
            return ShareImageToSocialManager(type, imageUri, bitmap)
        }


    }

    /**
     * Each share path uses the Activity to start an intent, show a dialog or toast, or resolve the
     * FileProvider authority, so it must be a live Activity.
     */
    fun execute(activity: Activity) {
        when (type) {
            SocialType.Default -> shareImageToSocial(activity)
            SocialType.Twitter -> shareImageToTwitter(activity)
            SocialType.Facebook -> shareImageToFacebook(activity)
            SocialType.Instagram -> shareImageToInstagram(activity)
            SocialType.Tiktok -> shareImageToTikTok(activity)
        }
    }

    /**
     * Unlike the other targets, a Bitmap is not saved to a file here; it goes to the Facebook SDK
     * photo builder as is.
     */
    private fun shareImageToFacebook(currentActivity: Activity) {
        if (imageUri != null) {
            // The Uri is always shared as a photo here, because the isPhoto default of true is
            // used.
            shareUriToFacebook(
                activity = currentActivity,
                uri = imageUri!!
            )
        } else if (bitmap != null) {
            shareBitmapToFacebook(
                activity = currentActivity,
                bitmap = bitmap!!
            )
        }
    }

    private fun shareImageToInstagram(currentActivity: Activity) {
        if (imageUri != null) {
            shareUriToSocial(
                activity = currentActivity,
                application = "com.instagram.android",
                uri = imageUri!!,
                extraText = "photoshare.example/app #Perfectme",
                mimeType = "image/*"
            )
        } else if (bitmap != null) {
            // FileUtil can return null; the elvis return below then drops the share silently, with
            // no message to the user.
            val tempFile = FileUtil.createFileImageShare(bitmap!!)
            // The authority is the package name plus ".provider", e.g. com.example.app.provider,
            // and it must match a FileProvider declared by the app, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                currentActivity,
                "${currentActivity.packageName}.provider",
                tempFile ?: return
            )
            shareUriToSocial(
                activity = currentActivity,
                application = "com.instagram.android",
                uri = uri,
                extraText = "photoshare.example/app #Perfectme",
                mimeType = "image/*"
            )
        }
    }

    /**
     * An empty application name makes shareUriToSocial open the system chooser instead of
     * targeting one package.
     */
    private fun shareImageToSocial(currentActivity: Activity) {
        if (imageUri != null) {
            shareUriToSocial(
                activity = currentActivity,
                application = "",
                uri = imageUri!!,
                extraText = "photoshare.example/app #Perfectme",
                mimeType = "image/*"
            )
        } else if (bitmap != null) {
            val tempFile = FileUtil.createFileImageShare(bitmap!!)
            val uri = FileProvider.getUriForFile(
                currentActivity,
                "${currentActivity.packageName}.provider",
                tempFile ?: return
            )
            shareUriToSocial(
                activity = currentActivity,
                application = "",
                uri = uri,
                extraText = "photoshare.example/app #Perfectme",
                mimeType = "image/*"
            )
        }
    }

    /**
     * No extra text is passed here; sharingToTiktokMedia supplies its own text and picks whichever
     * TikTok package is installed.
     */
    private fun shareImageToTikTok(currentActivity: Activity) {
        if (imageUri != null) {
            sharingToTiktokMedia(
                activity = currentActivity,
                uri = imageUri!!,
                mimeType = "image/*"
            )
        } else if (bitmap != null) {
            val tempFile = FileUtil.createFileImageShare(bitmap!!)
            val uri = FileProvider.getUriForFile(
                currentActivity,
                "${currentActivity.packageName}.provider",
                tempFile ?: return
            )
            sharingToTiktokMedia(
                activity = currentActivity,
                uri = uri,
                mimeType = "image/*"
            )
        }
    }

    /**
     * Targets one package explicitly; if it is not installed, shareUriToSocial shows a toast
     * instead of opening anything.
     */
    private fun shareImageToTwitter(currentActivity: Activity) {
        if (imageUri != null) {
            shareUriToSocial(
                activity = currentActivity,
                application = "com.twitter.android",
                uri = imageUri!!,
                extraText = "photoshare.example/app #Perfectme",
                mimeType = "image/*"
            )
        } else if (bitmap != null) {
            val tempFile = FileUtil.createFileImageShare(bitmap!!)
            val uri = FileProvider.getUriForFile(
                currentActivity,
                "${currentActivity.packageName}.provider",
                tempFile ?: return
            )
            shareUriToSocial(
                activity = currentActivity,
                application = "com.twitter.android",
                uri = uri,
                extraText = "photoshare.example/app #Perfectme",
                mimeType = "image/*"
            )
        }
    }
}

/*
 * Shares one image to a chosen social app. Builder gathers the target type, an optional Uri and an
 * optional Bitmap, and execute dispatches on the type to one private share method. Each method
 * prefers the Uri. With only a Bitmap, every target but Facebook first writes it to a JPEG through
 * createFileImageShare and wraps that file in a content Uri from the FileProvider whose authority
 * is the package name plus ".provider". If neither image is set, execute does nothing.
 */
package com.elrino.beauty_full.utils.share

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.elrino.beauty_full.api.config.VslBeautyFullCommonConfig
import org.koin.java.KoinJavaComponent
import com.elrino.beautify.template2.utils.share.shareBitmapToFacebook
import com.elrino.beautify.template2.utils.share.shareUriToFacebook
import com.elrino.beautify.template2.utils.share.shareUriToSocial
import com.elrino.beautify.template2.utils.share.sharingToMessenger

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class BeautyFullShareImageToSocialManager private constructor(
    private var type: BeautyFullSocialType = BeautyFullSocialType.Default,
    private var imageUri: Uri? = null,
    private var bitmap: Bitmap? = null
) {

    /**
     * Resolved lazily by Koin on first access, which happens only on the Default, Twitter and
     * Instagram paths, to attach appLinkWithTag to the share.
     */
    private val commonConfig: VslBeautyFullCommonConfig by KoinJavaComponent.inject(VslBeautyFullCommonConfig::class.java)


    /**
     * Facebook takes the Bitmap directly, so this path never writes a temporary file.
     */
    private fun shareImageToFacebook(activity: Activity) {
        if (imageUri != null) {
            imageUri?.let { shareUriToFacebook(activity, it) }
        } else if (bitmap != null) {
            bitmap?.let { shareBitmapToFacebook(activity, it) }
        }
    }

    private fun shareImageToInstagram(activity: Activity) {
        if (imageUri != null) {
            imageUri?.let {
                shareUriToSocial(
                    activity,
                    INSTAGRAM_APPLICATION_ID,
                    it,
                    commonConfig.appLinkWithTag,
                    MIME_TYPE_IMAGE
                )
            }
        } else if (bitmap != null) {
            bitmap?.let {
                // If the JPEG cannot be written, the elvis return leaves shareImageToInstagram
                // entirely and nothing is shared; getUriForFile throws if the file lies outside
                // the paths configured for that provider.
                val imageUri = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".provider",
                    createFileImageShare(it) ?: return
                )
                shareUriToSocial(
                    activity,
                    INSTAGRAM_APPLICATION_ID,
                    imageUri,
                    commonConfig.appLinkWithTag,
                    MIME_TYPE_IMAGE
                )
            }
        }
    }

    private fun shareImageToMessenger(activity: Activity) {
        if (imageUri != null) {
            // Messenger receives only the image and MIME type, with no app link text.
            imageUri?.let { sharingToMessenger(activity, it, MIME_TYPE_IMAGE) }
        } else if (bitmap != null) {
            bitmap?.let {
                val imageUri = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".provider",
                    createFileImageShare(it) ?: return
                )
                sharingToMessenger(activity, imageUri, MIME_TYPE_IMAGE)
            }
        }
    }

    private fun shareImageToSocial(activity: Activity) {
        if (imageUri != null) {
            // Same as the Twitter and Instagram paths except that an empty string is passed as the
            // package argument.
            imageUri?.let {
                shareUriToSocial(
                    activity,
                    "",
                    it,
                    commonConfig.appLinkWithTag,
                    MIME_TYPE_IMAGE
                )
            }
        } else if (bitmap != null) {
            bitmap?.let {
                val imageUri = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".provider",
                    createFileImageShare(it) ?: return
                )
                shareUriToSocial(
                    activity,
                    "",
                    imageUri,
                    commonConfig.appLinkWithTag,
                    MIME_TYPE_IMAGE
                )
            }
        }
    }


    private fun shareImageToTwitter(activity: Activity) {
        if (imageUri != null) {
            imageUri?.let {
                shareUriToSocial(
                    activity,
                    TWITTER_APPLICATION_ID,
                    it,
                    commonConfig.appLinkWithTag,
                    MIME_TYPE_IMAGE
                )
            }
        } else if (bitmap != null) {
            bitmap?.let {
                val imageUri = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".provider",
                    createFileImageShare(it) ?: return
                )
                shareUriToSocial(
                    activity,
                    TWITTER_APPLICATION_ID,
                    imageUri,
                    commonConfig.appLinkWithTag,
                    MIME_TYPE_IMAGE
                )
            }
        }
    }


    /**
     * Each Bitmap-based call rewrites the same image_share.jpeg, so a second share replaces the
     * file the first one pointed to.
     */
    fun execute(activity: Activity) {
        when (type) {
            BeautyFullSocialType.Default -> shareImageToSocial(activity)
            BeautyFullSocialType.Twitter -> shareImageToTwitter(activity)
            BeautyFullSocialType.Facebook -> shareImageToFacebook(activity)
            BeautyFullSocialType.Instagram -> shareImageToInstagram(activity)
            BeautyFullSocialType.Messenger -> shareImageToMessenger(activity)

        }
    }

    /**
     * Changing the type after building lets one instance share the same image to several targets
     * through repeated execute calls.
     */
    fun setSocialType(type: BeautyFullSocialType) {
        this.type = type
    }

    companion object {
        const val TWITTER_APPLICATION_ID = "com.twitter.android"
        const val FACEBOOK_APPLICATION_ID = "com.facebook.katana"
        const val INSTAGRAM_APPLICATION_ID = "com.instagram.android"
        const val MESSAGE_APPLICATION_ID_1 = "com.facebook.orca"
        private const val MIME_TYPE_IMAGE = "image/*"

    }


    /**
     * All fields start unset with the Default type; when both a Uri and a Bitmap are given, the
     * share methods use the Uri and ignore the Bitmap.
     */
    class Builder {
        private var type: BeautyFullSocialType = BeautyFullSocialType.Default
        private var imageUri: Uri? = null
        private var bitmap: Bitmap? = null

        fun setSocialType(type: BeautyFullSocialType) = apply {
            this.type = type
        }

        fun setImageUri(imageUri: Uri?) = apply {
            this.imageUri = imageUri
        }

        fun setBitmap(bitmap: Bitmap?) = apply {
            this.bitmap = bitmap
        }

        fun build() = BeautyFullShareImageToSocialManager(type, imageUri, bitmap)
    }


}

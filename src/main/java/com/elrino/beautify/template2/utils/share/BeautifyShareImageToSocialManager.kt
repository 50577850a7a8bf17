/*
 * Shares one image to a chosen target app, starting from either a content Uri or an in-memory
 * Bitmap. A Builder collects the target, the Uri and the Bitmap, and execute dispatches on the
 * target. The Uri is preferred; a Bitmap is first written to a file and exposed through
 * FileProvider, except for Facebook, which takes the Bitmap directly. Launching the intent or
 * dialog is left to the top-level functions shareUriToSocial, sharingToMessenger and the Facebook
 * helpers. The companion holds the target package names and resolves the share text from Koin,
 * falling back to the app name.
 */
package com.elrino.beautify.template2.utils.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.elrino.beautify.core.utils.FileUtils
import com.elrino.beautify.core.utils.KoinUtils
import org.koin.core.qualifier.named

class BeautifyShareImageToSocialManager private constructor(
    private var socialType: BeautifySocialType,
    private val imageUri: Uri?,
    private val bitmap: Bitmap?
) {

    /**
     * Read once per manager and then cached; the companion getter itself queries Koin again on
     * every access.
     */
    private val appLink: String by lazy {
        Companion.appLink
    }

    /**
     * Unset fields keep their defaults, so build() with no setters gives a Default share with
     * neither Uri nor Bitmap, on which execute does nothing.
     */
    class Builder {
        private var socialType: BeautifySocialType = BeautifySocialType.Default
        private var imageUri: Uri? = null
        private var bitmap: Bitmap? = null

        fun setSocialType(type: BeautifySocialType): Builder {
            this.socialType = type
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

        fun build(): BeautifyShareImageToSocialManager {
            return BeautifyShareImageToSocialManager(socialType, imageUri, bitmap)
        }
    }

    /**
     * When both imageUri and bitmap are null, every branch does nothing; the else branch covers
     * any other BeautifySocialType values, which are ignored.
     */
    fun execute(activity: Activity) {
        when (socialType) {
            BeautifySocialType.Default -> shareToDefault(activity)
            BeautifySocialType.Facebook -> {
                if (imageUri != null) {
                    shareUriToFacebook(activity, imageUri)
                } else if (bitmap != null) {
                    // Facebook receives the Bitmap itself, with no temporary file or FileProvider
                    // Uri.
                    shareBitmapToFacebook(activity, bitmap)
                }
            }

            BeautifySocialType.Twitter -> shareToTwitter(activity)
            BeautifySocialType.Messenger -> shareToMessenger(activity)
            BeautifySocialType.Instagram -> shareToInstagram(activity)
            else -> {}
        }
    }

    /**
     * Lets one built manager be pointed at another target without rebuilding it.
     */
    fun setSocialType(type: BeautifySocialType) {
        this.socialType = type
    }

    private fun shareToDefault(activity: Activity) {
        if (imageUri != null) {
            // An empty application id makes shareUriToSocial open the system chooser instead of
            // targeting one package.
            shareUriToSocial(activity, "", imageUri, appLink, "image/*")
        } else if (bitmap != null) {
            // If the file cannot be created, the share is dropped without any message.
            val imageFile = FileUtils.createFileImageShare(bitmap) ?: return
            // The authority packageName + ".provider" must match a FileProvider declared in the
            // manifest, or getUriForFile throws.
            val imageUri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                imageFile
            )
            shareUriToSocial(
                activity, "", imageUri, appLink, "image/*"
            )
        }
    }

    private fun shareToInstagram(activity: Activity) {
        if (imageUri != null) {
            shareUriToSocial(
                activity, INSTAGRAM_APPLICATION_ID, imageUri, appLink, "image/*"
            )
        } else if (bitmap != null) {
            val imageFile = FileUtils.createFileImageShare(bitmap) ?: return
            val imageUri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                imageFile
            )
            shareUriToSocial(
                activity, INSTAGRAM_APPLICATION_ID, imageUri, appLink, "image/*"
            )
        }
    }

    private fun shareToMessenger(activity: Activity) {
        if (imageUri != null) {
            // No share text is passed here; sharingToMessenger adds appLink itself.
            sharingToMessenger(activity, imageUri, "image/*")
        } else if (bitmap != null) {
            val imageFile = FileUtils.createFileImageShare(bitmap) ?: return
            val imageUri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                imageFile
            )
            sharingToMessenger(activity, imageUri, "image/*")
        }
    }

    private fun shareToTwitter(activity: Activity) {
        if (imageUri != null) {
            shareUriToSocial(
                activity, TWITTER_APPLICATION_ID, imageUri, appLink, "image/*"
            )
        } else if (bitmap != null) {
            val imageFile = FileUtils.createFileImageShare(bitmap) ?: return
            val imageUri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                imageFile
            )
            shareUriToSocial(
                activity, TWITTER_APPLICATION_ID, imageUri, appLink, "image/*"
            )
        }
    }

    companion object {
        /**
         * Package names used both for installed-app checks and as explicit intent targets.
         */
        const val INSTAGRAM_APPLICATION_ID = "com.instagram.android"
        const val FACEBOOK_APPLICATION_ID = "com.facebook.katana"
        const val MESSAGE_APPLICATION_ID_1 = "com.facebook.orca"
        const val TWITTER_APPLICATION_ID = "com.twitter.android"

        /**
         * Computed on each access: the string resource id comes from Koin under app_link and the
         * Context also from Koin, so both definitions must be registered before any share.
         */
        val appLink: String
            get() {
                val linkRes = appLinkRes
                val context = KoinUtils.getKoin().get<Context>()
                var appLink: String? = null
                // runCatching turns a failing getString, such as an id with no matching string
                // resource, into null.
                appLink = kotlin.runCatching {
                    context.getString(linkRes)
                }.getOrNull()
                // Null or empty text falls back to the Koin string named app_name; for example, a
                // link resource resolving to an empty string yields the app name.
                return appLink.takeIf { it.isNullOrEmpty() == false } ?: appName
            }

        private val appName: String
            get() = KoinUtils.getKoin().get<String>(named("app_name"))

        private val appLinkRes: Int
            get() = KoinUtils.getKoin().get<Int>(named("app_link"))
    }

}

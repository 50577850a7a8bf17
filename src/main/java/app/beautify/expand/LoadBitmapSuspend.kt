/*
 * Wraps a Glide bitmap request for imageUrl in a suspending call whose result comes back through
 * an ImageTarget.
 */
package app.beautify.expand

import ads.fullscreen.ImageTarget
import android.graphics.Bitmap
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import imagecache.CacheStrategy
import imageload.ImageLoadCallbacks
import kotlin.coroutines.suspendCoroutine

suspend inline fun loadBitmapSuspend(
    viewModel: ExpandViewModel,
    activity: ExpandEditActivity,
    imageUrl: String,
): Bitmap? =
    suspendCoroutine { continuation ->
        val requestOptions = CacheStrategy.standard
        val requestBuilder =
            (com.bumptech.glide.b.b(activity).e(activity).j().H(imageUrl).d(requestOptions)) as com.bumptech.glide.k_2<Bitmap>
        // The coroutine stays suspended until ImageTarget resumes the continuation; a second
        // resume throws, and no resume leaves the caller suspended.
        requestBuilder.G(ImageTarget(viewModel, activity, 2, continuation), null, requestBuilder, ImageLoadCallbacks.callbackExecutor)
    }

/*
 * Bridges a Glide bitmap load into a suspended coroutine. The loaded bitmap resumes the
 * continuation, and clearing the target does nothing.
 */
package app.removeobject.handlers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ContinuationBitmapTarget(
    val continuation: Continuation<Bitmap>,
    val type: Int
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        // A continuation can be resumed only once, so this relies on one ready callback per
        // request.
        continuation.resume(bitmap)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}

/*
 * Loads a drawable resource into a Bitmap at its own size. It tries Glide first and falls back to
 * DrawableUtils when Glide fails.
 */
package ads

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import androidx.datastore.preferences.protobuf.s0_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import drawables.DrawableUtils

object BitmapLoader {
    /**
     * Lets Java callers write BitmapLoader.loadBitmap without going through INSTANCE.
     */
    @JvmStatic
    fun loadBitmap(resId: Int, context: Context): Bitmap? {
        // submit(...).get() blocks the calling thread until Glide finishes. Any exception on the
        // way, including one from that wait, goes to the fallback instead of escaping.
        return try {
            val size = Size(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            Glide.with(context)
                .asBitmap()
                .load(resId)
                .submit(size.width, size.height)
                .get()
        } catch (e: Exception) {
            // Returns null when DrawableUtils finds no drawable.
            DrawableUtils.loadDrawable(resId, context)?.let { s0_2.k(it) }
        }
    }
}

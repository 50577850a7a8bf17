/*
 * Passes a delivered Bitmap on by mode: modes 0 to 2 call the target as a bitmap function, and
 * other modes set it as the result bitmap of an ExpandEditActivity's expand preview.
 */
package app.elnonex

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity

internal class BitmapTargetCallback(
        private val target: Any,
        private val mode: Int,
    ) : Le.b<Bitmap>() {
        override fun c(resource: Bitmap) {
            when (mode) {
                0, 1, 2 -> (target as (Bitmap) -> Unit).invoke(resource)
                else -> {
                    (target as com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity).binding.vExpandPreview.setResultBitmap(
                        resource
                    )
                }
            }
        }

        override fun e(placeholder: Drawable?) {}

        override fun h(errorDrawable: Drawable?) {
            when (mode) {
                // Modes 0 to 2 receive null when h is called, while other modes leave their
                // preview unchanged.
                0, 1, 2 -> (target as (Bitmap?) -> Unit).invoke(null)
                else -> {}
            }
        }
    }

/*
 * A recompose callback that calls ImageContent again with its captured image string and size,
 * passing the stored flags with the lowest bit set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ImageLambda(
    private val flags: Int,
    private val size: Long,
    private val img: String,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        ImageContent(img, size, composer, updateChangedFlags(this.flags or 1))
    }
}

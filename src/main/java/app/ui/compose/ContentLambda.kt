/*
 * Stores the arguments of a content call so it can be invoked again later with a composer. On
 * invoke it forwards them to one of two renderers chosen by variant.
 */
package app.ui.compose

import com.google.android.gms.internal.measurement.Z1
import image.ImageSpec
import runtime.ComposerState
import runtime.Defaults

class ContentLambda(
    val idContent: Any?,
    val thenModifierId: Long,
    val thenModifierIconResId: ImageSpec?,
    val changed: Int,
    val variant: Int
) : Function2<ComposerState?, Int, Unit> {
    override fun invoke(p0: ComposerState?, p1: Int) {
        // With variant 0, idContent must be a String; with any other value it must be a List, or
        // the cast throws. p1 is ignored, and changed has its low bit set before
        // updateChangedFlags.
        if (variant == 0) Z1.a(this.idContent as String, this.thenModifierId, this.thenModifierIconResId, p0, Defaults.updateChangedFlags(changed or 1)) else android.support.v4.media.session.a.b(this.idContent as List<*>, this.thenModifierId, this.thenModifierIconResId, p0, Defaults.updateChangedFlags(changed or 1))
    }
}

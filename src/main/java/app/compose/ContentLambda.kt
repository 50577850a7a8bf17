/*
 * Keeps the arguments for content and, when invoked with a composer, passes them on with flags
 * from Defaults.updateChangedFlags.
 */
package app.compose

import cache.CacheSuccess
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import runtime.ComposerState
import runtime.Defaults
import textmodel.ColorValue

class ContentLambda(val packedValue: Long, val style: ColorValue, val modifier: CacheSuccess, val changed: Int) : Lambda<Unit>(2),
    Function2<ComposerState, Int, Unit> {
    override fun invoke(composer: ComposerState, flags: Int) {
        // The flags argument is ignored; only the stored changed value, with bit 0 forced on, is
        // used.
        val updatedFlags = Defaults.updateChangedFlags(changed or 1)
        val body = modifier
        content(packedValue, style, body, composer, updatedFlags)
    }
}

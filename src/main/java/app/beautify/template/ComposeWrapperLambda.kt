/*
 * Captures the arguments of one composable call and replays it when invoked with a Composer and an
 * Int. kind 0 draws TemplateScreens.StyleItem for a style and its click handler. kind 1 passes an
 * image URL, a content description and a ContentScale on. target and extra change meaning with
 * kind.
 */
package app.beautify.template

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.google.android.gms.internal.measurement.Z1
import style.TemplateStyle
import templateui.TemplateScreens

class ComposeWrapperLambda private constructor(
    private val kind: Int,
    private val imageUrl: String?,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val target: Any?,
    private val extra: Any?,
) : (Any?, Any?) -> Unit {

    /**
     * Kind 0: target holds the style and extra holds the click handler.
     */
    constructor(
        style: TemplateStyle,
        imageUrl: String?,
        onClick: Function1<*, *>,
        modifier: Modifier,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(0, imageUrl, modifier, changedFlags, defaultFlags, style, onClick)

    /**
     * Kind 1: imageUrl is non-null here, so the !! in invoke holds. target keeps the content
     * description and extra keeps the ContentScale.
     */
    constructor(
        imageUrl: String,
        contentDescription: String?,
        modifier: Modifier,
        contentScale: ContentScale,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(1, imageUrl, modifier, changedFlags, defaultFlags, contentDescription, contentScale)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        @Suppress("UNUSED_VARIABLE")
        val unusedChanged = p2 as Int
        // Only changedFlags gets its lowest bit set via updateChangedFlags; defaultFlags is passed
        // through unchanged.
        when (kind) {
            0 -> TemplateScreens.StyleItem(
                target as TemplateStyle,
                imageUrl,
                extra as (TemplateStyle) -> Unit,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )
            else -> Z1.b(
                imageUrl!!,
                target as String?,
                modifier,
                extra as ContentScale,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )
        }
    }
}

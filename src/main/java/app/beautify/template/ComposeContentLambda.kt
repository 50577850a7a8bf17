/*
 * Holds the arguments of one composable call and replays it when invoked with a Composer and an
 * Int. kind picks the callee: 0 draws TemplateScreens.StyleList from a TemplateScreenState and a
 * style click handler, 1 passes a list and an item click handler on, and any other kind hands body
 * to AppTheme.Theme with model as the FontFamily.
 */
package app.beautify.template

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.font.FontFamily
import app.beauty3.FeatureItem
import style.TemplateStyle
import templateui.TemplateScreens
import app.theme3.AppTheme

class ComposeContentLambda private constructor(
    private val kind: Int,
    private val model: Any?,
    private val body: Function<*>,
    private val expanded: Boolean,
    private val changedFlags: Int,
) : (Any?, Any?) -> Unit {

    constructor(
        state: TemplateScreenState,
        onStyleClick: Function1<*, *>,
        expanded: Boolean,
        changedFlags: Int,
    ) : this(0, state, onStyleClick, expanded, changedFlags)

    /**
     * kind comes from the caller here; passing 0 would cast the list to TemplateScreenState and
     * throw.
     */
    constructor(
        list: List<*>,
        expanded: Boolean,
        body: Function<*>,
        changedFlags: Int,
        kind: Int,
    ) : this(kind, list, body, expanded, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        @Suppress("UNUSED_VARIABLE")
        val unusedChanged = (p2 as Int)
        // In every branch the stored changedFlags, with the lowest bit set and passed through
        // updateChangedFlags, become the callee's changed argument.
        when (kind) {
            0 -> TemplateScreens.StyleList(
                model as TemplateScreenState,
                body as (TemplateStyle) -> Unit,
                expanded,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            1 -> com.bumptech.glide.d.a(
                model as List<*>,
                expanded,
                body as (FeatureItem) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            else -> AppTheme.Theme(
                model as FontFamily,
                expanded,
                body as ComposableLambda,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}

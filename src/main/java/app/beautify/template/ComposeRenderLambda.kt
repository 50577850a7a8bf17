/*
 * Stores one composable call with its callbacks and replays it when invoked with a Composer and an
 * Int. kind 1 passes a FeatureListState, the continue, continue-with-ad and terms actions, a
 * feature click handler and a Modifier on. kind 0 draws TemplateScreens.TemplateScreen. Any other
 * kind passes a SheetViewModel and five SheetAction values on. The onClose and onOpenPolicy slots
 * are typed Any? because what they hold depends on kind.
 */
package app.beautify.template

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.beauty3.FeatureItem
import featurelist.FeatureListState
import sheet.SheetAction
import sheet.SheetViewModel
import templateui.TemplateScreens

class ComposeRenderLambda private constructor(
    private val kind: Int,
    private val model: Any?,
    private val onContinue: () -> Unit,
    private val onContinueWithAd: () -> Unit,
    private val onOpenTerms: () -> Unit,
    private val onClose: Any?,
    private val onOpenPolicy: Any?,
    private val changedFlags: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Fixes kind 1 and stores onFeatureClick in the onClose slot and modifier in the onOpenPolicy
     * slot; branch 1 casts them back.
     */
    constructor(
        state: FeatureListState,
        onContinue: () -> Unit,
        onContinueWithAd: () -> Unit,
        onOpenTerms: () -> Unit,
        onFeatureClick: Function1<*, *>,
        modifier: Modifier,
        changedFlags: Int,
    ) : this(1, state, onContinue, onContinueWithAd, onOpenTerms, onFeatureClick, modifier, changedFlags)

    /**
     * kind comes from the caller. With 0, model must be a TemplateScreenState and onClose the
     * BeautifyTemplateViewModel. With any value other than 0 or 1, model must be a SheetViewModel
     * and every action a SheetAction, or the casts in invoke throw.
     */
    constructor(
        model: Any?,
        onClose: Any?,
        onContinue: () -> Unit,
        onContinueWithAd: () -> Unit,
        onOpenTerms: () -> Unit,
        onOpenPolicy: () -> Unit,
        changedFlags: Int,
        kind: Int,
    ) : this(kind, model, onContinue, onContinueWithAd, onOpenTerms, onClose, onOpenPolicy, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        @Suppress("UNUSED_VARIABLE")
        val unusedChanged = p2 as Int
        // Each branch receives the stored changedFlags with the lowest bit set, through
        // updateChangedFlags.
        when (kind) {
            0 -> TemplateScreens.TemplateScreen(
                model as TemplateScreenState,
                onClose as BeautifyTemplateViewModel,
                onContinue,
                onContinueWithAd,
                onOpenTerms,
                onOpenPolicy as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            1 -> com.bumptech.glide.c_2.b(
                model as FeatureListState,
                onContinue,
                onContinueWithAd,
                onOpenTerms,
                onClose as (FeatureItem) -> Unit,
                onOpenPolicy as Modifier,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            else -> android.support.v4.media.session.a.c(
                model as SheetViewModel,
                onClose as SheetAction,
                onContinue as SheetAction,
                onContinueWithAd as SheetAction,
                onOpenTerms as SheetAction,
                onOpenPolicy as SheetAction,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}

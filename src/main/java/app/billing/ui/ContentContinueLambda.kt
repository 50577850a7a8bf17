/*
 * A restart function that Compose calls to recompose ContentContinue, replaying the text, colour
 * value, modifier and click action captured at the first call with the Composer it is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import yb.BillingClickAction

internal class ContentContinueLambda(
    private val content: String,
    private val colorValue: Long,
    private val composer: Modifier,
    private val onContinue: BillingClickAction,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The flags argument is ignored; the flags captured at creation, with the lowest bit set, go
     * through updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ContentContinue(
            content,
            colorValue,
            this.composer,
            onContinue,
            composer,
            updateChangedFlags(this.flags or 1)
        )
    }
}

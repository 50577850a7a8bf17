/*
 * A recompose callback for ImageClose that holds the background string, size value, modifier,
 * close action and visibility flag from the first call. It passes them back with the new Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import yb.BillingClickAction

internal class ImageCloseLambda(
    private val imgBackground: String,
    private val size: Long,
    private val composer: Modifier,
    private val onClose: BillingClickAction,
    private val visible: Boolean,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The flags argument from Compose is not used; the captured flags with the lowest bit set feed
     * updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ImageClose(
            imgBackground,
            size,
            this.composer,
            onClose,
            visible,
            composer,
            updateChangedFlags(this.flags or 1)
        )
    }
}

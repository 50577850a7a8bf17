/*
 * A recompose callback for VslScreens.VslScreen that captures the modifier, the ToolsViewModel,
 * the style config and five click handlers. It passes them back unchanged each time Compose reruns
 * the restart group, ignoring the incoming flags in favour of the stored ones with the lowest bit
 * set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.ui

import ads.fullscreen.ServiceFactory2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.di.DefinitionDispatcher
import app.onboarding.flow.DialogStyleFactory
import app.vsl.ui.VslScreens
import com.elrino.billing.model.VslStyleConfig
import tools.ToolsViewModel

internal class ToolsScreenLambda(
    private val composer: Modifier,
    private val viewModel: ToolsViewModel,
    private val config: VslStyleConfig,
    private val onToolClick: DefinitionDispatcher,
    private val onCardClick: DefinitionDispatcher,
    private val onSettingClick: ServiceFactory2,
    private val onBackClick: ServiceFactory2,
    private val onPremiumClick: DialogStyleFactory,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The two DefinitionDispatcher handlers come before the two ServiceFactory2 handlers. Swapping
     * handlers of the same type would still compile but would send tool and card clicks, or
     * setting and back clicks, to the wrong place, so keep this order in step with VslScreen.
     */
    override fun invoke(composer: Composer, flags: Int) {
        VslScreens.VslScreen(
            this.composer,
            viewModel,
            config,
            onToolClick,
            onCardClick,
            onSettingClick,
            onBackClick,
            onPremiumClick,
            composer,
            updateChangedFlags(this.flags or 1)
        )
    }
}

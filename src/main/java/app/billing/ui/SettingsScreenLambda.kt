/*
 * A recompose callback for VslScreens.SettingsTopBar. It keeps the modifier, style config, the
 * setting and back click handlers, the premium click handler and the showSetting flag from the
 * first call. On recomposition it replays them with the Composer it is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.ui

import ads.fullscreen.ServiceFactory2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.onboarding.flow.DialogStyleFactory
import app.vsl.ui.VslScreens
import com.elrino.billing.model.VslStyleConfig

internal class SettingsScreenLambda(
    private val composer: Modifier,
    private val config: VslStyleConfig,
    private val onClickSettingClick: ServiceFactory2,
    private val onBackClick: ServiceFactory2,
    private val onPremiumClick: DialogStyleFactory,
    private val showSetting: Boolean,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The argument order must match SettingsTopBar: the two ServiceFactory2 handlers, then the
     * DialogStyleFactory handler, then showSetting. Swapping the two same-typed handlers would
     * still compile but would route clicks wrongly.
     */
    override fun invoke(composer: Composer, flags: Int) {
        VslScreens.SettingsTopBar(
            this.composer,
            config,
            onClickSettingClick,
            onBackClick,
            onPremiumClick,
            showSetting,
            composer,
            updateChangedFlags(this.flags or 1)
        )
    }
}

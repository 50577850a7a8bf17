/*
 * Holds the tools screen's state as two StateFlows that getToolsConfig fills; until it runs, the
 * screen sees an empty ToolsConfig() and no premium icon.
 */
package com.elrino.billing.ui.tools

import android.content.Context
import androidx.lifecycle.ViewModel
import com.elrino.billing.data.remoteconfig.vslBillingRemoteConfig
import com.elrino.billing.model.ToolsConfig
import com.elrino.billing.utils.VslToolsUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VslToolsViewModel : ViewModel() {
    private val _toolsConfig = MutableStateFlow(ToolsConfig())
    val toolsConfig: StateFlow<ToolsConfig> = _toolsConfig

    private val _isEnablePremium = MutableStateFlow(false)
    val isEnablePremium: StateFlow<Boolean> = _isEnablePremium

    /** Loads the tools (remote, else bundled); the premium icon shows only when enabled and not yet paid. */
    fun getToolsConfig(context: Context) {
        // A null result leaves the previous config in place.
        VslToolsUtils.generateVslTools(context)?.let { _toolsConfig.value = it }
        // This is evaluated only when getToolsConfig is called, so a later purchase does not hide
        // the icon until the next call.
        _isEnablePremium.value = vslBillingRemoteConfig.isEnablePremium && !billing.purchase.BillingLog.isPurchased()
    }
}

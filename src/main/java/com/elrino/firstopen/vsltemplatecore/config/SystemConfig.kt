package com.elrino.firstopen.vsltemplatecore.config

/**
 * Configuration class for system UI elements that can be modified
 */
data class SystemConfig(
    var isLightStatusBar: Boolean,
    var isHideStatusBar: Boolean,
    var isHideNavigationBar: Boolean
)

package com.elrino.firstopen.vsltemplatecore.config

/**
 * Configuration class for system UI elements that can be modified, and for the SDK's ad test
 * devices, tester messages and logging
 */
data class SystemConfig(
    var isLightStatusBar: Boolean = false,
    var isHideStatusBar: Boolean = false,
    var isHideNavigationBar: Boolean = false,
    var addTestDevices: Boolean = false,
    var showMessageTester: Boolean = false,
    var logEnabled: Boolean = false
)

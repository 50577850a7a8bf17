package app.layout

/** System-bar options of a screen built by app.photopicker.builder.ConfigBuilder. */
class SystemConfig {
    /**
     * Defaults until a ConfigBuilder.systemConfig block changes them.
     */
    var edgeToEdge = true
    var showSystemBarsOnEntry = false
    var showNavigationBar = NavigationBarConfig.HEIGHT_1BUTTON
    var decorFitsSystemFooter = false

    /** How much room the navigation bar takes at the bottom. */
    enum class NavigationBarConfig { HEIGHT_1BUTTON }
}

package com.elrino.beautify.core.ui.base

/** Which system bar insets pad the screen's root. */
enum class TypeInsets {
    /**
     * SystemBar pads by the union of all system bar insets.
     */
    StatusBar, NavigationBar, SystemBar
}

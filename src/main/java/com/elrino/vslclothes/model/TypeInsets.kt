/*
 * Closed set of three constants naming status, navigation and system bars.
 */
package com.elrino.vslclothes.model

enum class TypeInsets {
    StatusBar, NavigationBar, SystemBar
}

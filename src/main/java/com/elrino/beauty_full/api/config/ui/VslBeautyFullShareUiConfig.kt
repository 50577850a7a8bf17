/*
 * Declares the drawable and string resource IDs that configure the share screen.
 */
package com.elrino.beauty_full.api.config.ui

interface VslBeautyFullShareUiConfig {
    val iconBack: Int
    val iconHome: Int
    val iconButton: Int
    val title: Int
    val description: Int
    val buttonText: Int
}

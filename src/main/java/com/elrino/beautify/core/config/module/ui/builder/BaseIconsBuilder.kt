/*
 * Records drawable ids through chainable setters and maps them onto BaseIcons on build. Some field
 * names here differ from the names in BaseIcons.
 */
package com.elrino.beautify.core.config.module.ui.builder

import androidx.annotation.DrawableRes
import com.elrino.beautify.core.config.module.ui.BaseIcons

open class BaseIconsBuilder {
    var buttonOval: Int = 0
    var buttonMain: Int = 0
    /**
     * Set by iconClose() and passed to BaseIcons as iconClose, despite its name.
     */
    var buttonClose: Int = 0
    var iconBadgeEdit: Int = 0

    fun bgButtonOval(@DrawableRes buttonOval: Int) = apply {
        this.buttonOval = buttonOval
    }

    fun bgButtonMain(@DrawableRes buttonMain: Int) = apply {
        this.buttonMain = buttonMain
    }

    fun iconClose(@DrawableRes buttonClose: Int) = apply {
        this.buttonClose = buttonClose
    }

    fun iconBadgeEdit(@DrawableRes iconBadgeEdit: Int) = apply {
        this.iconBadgeEdit = iconBadgeEdit
    }

    /**
     * Unset ids arrive as 0, and nothing here checks that an id was supplied.
     */
    internal open fun build() = BaseIcons(
        bgButtonOval = buttonOval,
        bgButtonMain = buttonMain,
        iconClose = buttonClose,
        iconBadgeEdit = iconBadgeEdit
    )

}

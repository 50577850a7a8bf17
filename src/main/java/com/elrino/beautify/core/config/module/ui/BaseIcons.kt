/*
 * Holds resource ids for two button backgrounds and two icons, each open for subclasses to
 * override.
 */
package com.elrino.beautify.core.config.module.ui

import androidx.annotation.DrawableRes

open class BaseIcons(
    @DrawableRes open val bgButtonOval: Int,
    open val bgButtonMain: Int,
    @DrawableRes open val iconClose: Int,
    @DrawableRes open val iconBadgeEdit: Int
)

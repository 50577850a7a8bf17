/*
 * Data class of icon ints: four pass up to BaseIcons, while iconBackToHome exists only here.
 */
package com.elrino.beautify.template2.config.module.ui

import com.elrino.beautify.core.config.module.ui.BaseIcons

data class BeautyIconsV2(
    override val bgButtonOval: Int,
    override val bgButtonMain: Int,
    override val iconClose: Int,
    override val iconBadgeEdit: Int,
    val iconBackToHome: Int
) : BaseIcons(bgButtonOval, bgButtonMain, iconClose, iconBadgeEdit)

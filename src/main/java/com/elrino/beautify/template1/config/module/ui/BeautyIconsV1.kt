/*
 * Holds the template's icons as Ints: the four passed up to BaseIcons, plus two photo-selection
 * icons and a sample image.
 */
package com.elrino.beautify.template1.config.module.ui

import com.elrino.beautify.core.config.module.ui.BaseIcons

data class BeautyIconsV1(
    override val bgButtonOval: Int,
    override val bgButtonMain: Int,
    val iconPhotoSelected: Int,
    val iconPhotoUnSelected: Int,
    override val iconClose: Int,
    override val iconBadgeEdit: Int,
    val imageSample: Int
) : BaseIcons(bgButtonOval, bgButtonMain, iconClose, iconBadgeEdit)

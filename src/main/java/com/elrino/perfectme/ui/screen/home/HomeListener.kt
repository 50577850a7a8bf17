/*
 * Maps each IHomeListener callback to one StyleModel constant and passes it to the openFeature
 * function given at construction, so the caller decides what opening a feature means. Each method
 * is a one-line delegation, and the class keeps no state of its own.
 */
package com.elrino.perfectme.ui.screen.home

import com.elrino.perfectme.ui.adapter.home.IHomeListener
import style.StyleModel

/** The home screen's answer to its entries: each opens the photo picker for its feature ([openFeature]). */
class HomeListener(private val openFeature: (StyleModel) -> Unit) : IHomeListener {
    override fun onClickFitting() = openFeature(StyleModel.FITTING)
    override fun onClickHairStyle() = openFeature(StyleModel.HAIR_STYLE)
    override fun onClickMakeup() = openFeature(StyleModel.MAKEUP)
    override fun onClickPortrait() = openFeature(StyleModel.PORTRAIT)
    override fun onClickOutfit() = openFeature(StyleModel.OUTFIT)
    override fun onClickAiBeauty() = openFeature(StyleModel.AI_BEAUTY)
    override fun onClickRemoveBg() = openFeature(StyleModel.REMOVE_BG)
    override fun onRemoveObj() = openFeature(StyleModel.REMOVE_OBJECT)
    override fun onClickRestore() = openFeature(StyleModel.RESTORE)
    override fun onExpand() = openFeature(StyleModel.EXPAND)
    override fun onEnhance() = openFeature(StyleModel.ENHANCE)
}

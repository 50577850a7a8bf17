package com.elrino.perfectme.ui.adapter.home

/** Taps on the home entries (tool grid, banners, hair-style row). */
interface IHomeListener {
    /**
     * None of these has a default, so every implementer must handle each entry.
     */
    fun onClickFitting()
    fun onClickHairStyle()
    fun onClickMakeup()
    fun onClickPortrait()
    fun onClickOutfit()
    fun onClickAiBeauty()
    fun onClickRemoveBg()
    fun onRemoveObj()
    fun onClickRestore()
    fun onExpand()
    fun onEnhance()
}

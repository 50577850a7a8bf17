/*
 * Immutable value holder for optional color and drawable resource IDs and a language code.
 */
package com.elrino.vslclothes.config.modelconfig

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Every resource ID defaults to null, so a caller sets only the ones it needs; languageCode alone
 * defaults to the non-null "en".
 */
data class VslConfigPickPhotoModel(
    @ColorRes val colorPrimary: Int? = null,
    @ColorRes val colorTextPrimary: Int? = null,
    @ColorRes val colorSecondary: Int? = null,
    @DrawableRes val iconSelected: Int? = null,
    @DrawableRes val iconUnSelected: Int? = null,
    @DrawableRes val iconButtonMain: Int? = null,
    @DrawableRes val imageSample: Int? = null,
    val languageCode: String = "en",
)

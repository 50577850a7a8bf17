/*
 * Styles the photo picker with optional color and drawable resource ids plus a language code.
 * Every field has a default, so an empty constructor call is valid.
 */
package vsl.config

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class PickPhotoConfigModel(
    @ColorRes
    val colorPrimary: Int?=null,
    @ColorRes
    val colorTextPrimary: Int?=null,
    @ColorRes
    val colorSecondary: Int?=null,
    @DrawableRes
    val iconSelected: Int?=null,
    @DrawableRes
    val iconUnSelected: Int?=null,
    @DrawableRes
    val iconButtonMain: Int?=null,
    @DrawableRes
    val imageSample: Int?=null,
    val languageCode: String="en",
) {
    override fun toString() =
        "VslConfigPickPhotoModel(colorPrimary=$colorPrimary, colorTextPrimary=$colorTextPrimary, colorSecondary=$colorSecondary, iconSelected=$iconSelected, iconUnSelected=$iconUnSelected, iconButtonMain=$iconButtonMain, imageSample=$imageSample, languageCode=$languageCode)"
}

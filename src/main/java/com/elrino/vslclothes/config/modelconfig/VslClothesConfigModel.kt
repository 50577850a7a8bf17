/*
 * Groups eight configuration sections, including fonts, texts, photo picking, actions and ads,
 * into one data class value passed around as a single object.
 */
package com.elrino.vslclothes.config.modelconfig

data class VslClothesConfigModel(
    val fonts: VslFontsConfigModel,
    val icons: VslIconsConfigModel,
    val strings: VslStringsConfigModel,
    val stringsDialog: VslStringConfigDialogModel,
    val pickPhoto: VslConfigPickPhotoModel,
    val actionConfig: VslActionConfigModel,
    val adsConfig: VslAdsConfigModel,
    val moduleConfigModel: VslModuleConfigModel
)

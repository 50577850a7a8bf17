/*
 * Gathers every config group of the clothes feature into one value: fonts, icons, strings, dialog
 * strings, photo picker, actions, ads and a CoreServiceFacade. No field has a default, so all
 * eight must be supplied.
 */
package vsl.config

import app.di.factories.CoreServiceFacade

data class ClothesConfigModel(
    val fonts: FontsConfigModel,
    val icons: IconsConfigModel,
    val strings: StringsConfigModel,
    val stringsDialog: StringConfigDialogModel,
    val pickPhoto: PickPhotoConfigModel,
    val actionConfig: ActionConfigModel,
    val adsConfig: AdsConfigModel,
    val moduleConfigModel: CoreServiceFacade
) {
    override fun toString(): String =
        "VslClothesConfigModel(fonts=$fonts, icons=$icons, strings=$strings, stringsDialog=$stringsDialog, pickPhoto=$pickPhoto, actionConfig=$actionConfig, adsConfig=$adsConfig, moduleConfigModel=$moduleConfigModel)"
}

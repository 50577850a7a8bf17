/*
 * Holds optional Android string resource IDs for the titles and the negative and positive button
 * labels of four dialogs, grouped by field name: change photo, exit, remove watermark and save.
 */
package com.elrino.vslclothes.config.modelconfig

import androidx.annotation.StringRes

/**
 * Every field defaults to null, so a caller passes only the IDs it sets, and copy() can replace
 * single entries.
 */
data class VslStringConfigDialogModel(
    @StringRes val titleChangPhotoDialog: Int? = null,
    @StringRes val titleExitDialog: Int? = null,
    @StringRes val titleRemoveWaterMarkDialog: Int? = null,
    @StringRes val titleSaveDialogFragment: Int? = null,


    @StringRes val titleButtonNegativeChangePhotoDialog: Int? = null,
    @StringRes val titleButtonNegativeExitDialog: Int? = null,
    @StringRes val titleButtonNegativeRemoveWaterMarkDialog: Int? = null,
    @StringRes val titleButtonNegativeSaveDialog: Int? = null,

    @StringRes val titleButtonPositiveChangePhotoDialog: Int? = null,
    @StringRes val titleButtonPositiveExitDialog: Int? = null,
    @StringRes val titleButtonPositiveRemoveWaterMarkDialog: Int? = null,
    @StringRes val titleButtonPositiveSaveDialog: Int? = null,
)

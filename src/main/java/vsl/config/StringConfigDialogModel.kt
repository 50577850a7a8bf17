/*
 * Supplies optional string resource ids for four dialogs: change photo, exit, remove watermark and
 * save. Each dialog gets a title, a negative button label and a positive button label. The twelve
 * fields are grouped by role rather than by dialog, and all of them default to null.
 */
package vsl.config

import androidx.annotation.StringRes

data class StringConfigDialogModel(
    @StringRes
    val titleChangPhotoDialog: Int?=null,
    @StringRes
    val titleExitDialog: Int?=null,
    @StringRes
    val titleRemoveWaterMarkDialog: Int?=null,
    @StringRes
    val titleSaveDialogFragment: Int?=null,
    @StringRes
    val titleButtonNegativeChangePhotoDialog: Int?=null,
    @StringRes
    val titleButtonNegativeExitDialog: Int?=null,
    @StringRes
    val titleButtonNegativeRemoveWaterMarkDialog: Int?=null,
    @StringRes
    val titleButtonNegativeSaveDialog: Int?=null,
    @StringRes
    val titleButtonPositiveChangePhotoDialog: Int?=null,
    @StringRes
    val titleButtonPositiveExitDialog: Int?=null,
    @StringRes
    val titleButtonPositiveRemoveWaterMarkDialog: Int?=null,
    @StringRes
    val titleButtonPositiveSaveDialog: Int?=null,
) {

    override fun toString():String {
        // Concatenates the fields in declaration order, with a comma after every entry except the
        // last; a null id prints as null.
        return "VslStringConfigDialogModel(" +
                    "titleChangPhotoDialog=$titleChangPhotoDialog, " +
                    "titleExitDialog=$titleExitDialog, " +
                    "titleRemoveWaterMarkDialog=$titleRemoveWaterMarkDialog, " +
                    "titleSaveDialogFragment=$titleSaveDialogFragment, " +
                    "titleButtonNegativeChangePhotoDialog=$titleButtonNegativeChangePhotoDialog, " +
                    "titleButtonNegativeExitDialog=$titleButtonNegativeExitDialog, " +
                    "titleButtonNegativeRemoveWaterMarkDialog=$titleButtonNegativeRemoveWaterMarkDialog, " +
                    "titleButtonNegativeSaveDialog=$titleButtonNegativeSaveDialog, " +
                    "titleButtonPositiveChangePhotoDialog=$titleButtonPositiveChangePhotoDialog, " +
                    "titleButtonPositiveExitDialog=$titleButtonPositiveExitDialog, " +
                    "titleButtonPositiveRemoveWaterMarkDialog=$titleButtonPositiveRemoveWaterMarkDialog, " +
                    "titleButtonPositiveSaveDialog=$titleButtonPositiveSaveDialog" +
                ")"
    }
}

/*
 * Holds seven optional string resource ids, null by default, for titles, loading and error text,
 * and appNameFolderToSave.
 */
package vsl.config

import androidx.annotation.StringRes

data class StringsConfigModel(
    @param:StringRes
    val titleSave:Int?=null,
    @param:StringRes
    val titleChangPhoto:Int?=null,
    @param:StringRes
    val titleWaterMark:Int?=null,
    @param:StringRes
    val titleNone:Int?=null,
    @param:StringRes
    val titleLoading:Int?=null,
    @param:StringRes
    val titleGenError:Int?=null,
    @param:StringRes
    val appNameFolderToSave:Int?=null
) {
    override fun toString():String {
        return "VslStringsConfigModel(" +
            "titleSave=$titleSave, " +
            "titleChangPhoto=$titleChangPhoto, " +
            "titleWaterMark=$titleWaterMark, " +
            "titleNone=$titleNone, " +
            "titleLoading=$titleLoading, " +
            "titleGenError=$titleGenError, " +
            "appNameFolderToSave=$appNameFolderToSave" +
        ")"
    }
}

/*
 * Holds optional Android string resource IDs for general texts, such as save, loading and error
 * labels and a folder name for saving. Each field defaults to null.
 */
package com.elrino.vslclothes.config.modelconfig

import androidx.annotation.StringRes

data class VslStringsConfigModel(
    @StringRes val titleSave: Int? = null,
    @StringRes val titleChangPhoto: Int? = null,
    @StringRes val titleWaterMark: Int? = null,
    @StringRes val titleNone: Int? = null,
    @StringRes val titleLoading: Int? = null,
    @StringRes val titleGenError: Int? = null,
    @StringRes val appNameFolderToSave: Int? = null,
)

/*
 * Holds optional resource IDs for styling the photo picker; every field but imageSample defaults
 * to null, and imageSample defaults to the sample_fitting drawable.
 */
package app.config3

import com.elrino.perfectme.R

data class PhotoPickerUiConfig(
    val colorPrimary: Int? = null,
    val colorTextPrimary: Int? = null,
    val colorSecondary: Int? = null,
    val iconSelected: Int? = null,
    val iconUnSelected: Int? = null,
    val iconButtonMain: Int? = null,
    val buttonMain: Int? = null,
    val imageSample: Int? = R.drawable.sample_fitting,
)

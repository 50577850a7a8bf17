package app.elnonex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Passed through the intent extras and read back under the key "KEY_EDIT_ALLEDOR_ARG".
 */
@Parcelize
data class EditAlleDorPremiumArg(
    val pathImageOrigin: String,
    val idCategory: String,
    val idStyle: String,
    val isSingleFeature: Boolean,
) : Parcelable

/*
 * Parcelable bundle carrying the image path, category, style and saved-image flag to the AI art
 * screen, read back from an intent.
 */
package alledor.edit

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The AI art screen's launch argument (extra KEY_EDIT_ALLEDOR_ARG). */
@Parcelize
data class EditAlleDorArg(
    val path: String,
    val categoryId: String,
    val styleId: String,
    val hasSavedImage: Boolean,
) : Parcelable {
    companion object {
        /**
         * Returns null when the extras or the key are absent.
         */
        @Suppress("DEPRECATION")
        fun fromIntent(intent: Intent): EditAlleDorArg? = intent.extras?.getParcelable("KEY_EDIT_ALLEDOR_ARG")
    }
}

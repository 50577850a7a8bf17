package app.fitting3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Argument passed to the generation screen.
 */
@Parcelize
data class GenerationArg(
    val styleId: Long,
    val inputPath: String
) : Parcelable

/*
 * Parcelable argument carrying the origin image path in intent extras.
 */
package app.fitting.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditFittingArg(val pathImageOrigin: String) : Parcelable

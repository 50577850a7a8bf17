/*
 * The error ProcessState set after a failed generation; errorCode 100 marks network failures, and
 * null marks the rest.
 */
package app.beautify.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenerateError(val message: String, val errorCode: Int?) : ProcessState, Parcelable {
    override fun toString(): String = "Error(message=$message, errorCode=$errorCode)"
}

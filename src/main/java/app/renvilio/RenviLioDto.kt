/*
 * Root of the styles payload, and the nullable styles list means callers must handle its absence.
 */
package app.renvilio

import com.google.gson.annotations.SerializedName

data class RenviLioDto(
    @SerializedName("styles") var styles: List<RenviLioCategoryDto>?
)

/*
 * Gson response holder; data stays null unless set, and its setter is private.
 */
package app.removebg

import com.google.gson.annotations.SerializedName

class RemoveBgResponse {
    @field:SerializedName("data") var data: RemoveBgResponseData? = null
        private set
}

/*
 * Response wrapper filled by Gson; reading data before it is set throws.
 */
package restore

import com.google.gson.annotations.SerializedName

internal class RestoreResponse {
    @SerializedName("data")
    lateinit var data: RestoreResponseData
        private set

}

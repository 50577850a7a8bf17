/*
 * Wrapper whose data key carries the removal result's path and url.
 */
package app.removeobject

import com.google.gson.annotations.SerializedName

data class RemoveObjectResponse(@SerializedName("data") val data: RemoveObjectData)

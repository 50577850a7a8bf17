/*
 * Object-removal calls: createRemoveObject POSTs a RemoveObjectRequest and decodes a
 * RemoveObjectResponse, while getPresignedLink and the inherited uploadFile PUT give the same
 * client file upload.
 */
package app.network.api

import Bm.S_2
import app.network.model.PresignedLink
import app.removeobject.RemoveObjectRequest
import app.removeobject.RemoveObjectResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RemoveObjectApi : UploadApi {

    @POST("/api/v5/remove-object")
    suspend fun createRemoveObject(@Body body: RemoveObjectRequest): S_2<RemoveObjectResponse>

    @GET("/api/v5/remove-object/presigned-link")
    suspend fun getPresignedLink(): S_2<PresignedLink>
}

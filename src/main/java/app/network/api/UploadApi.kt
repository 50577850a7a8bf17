package app.network.api

import Bm.S_2
import Il.E_2
import Il.J_2
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface UploadApi {

    @PUT
    suspend fun uploadFile(@Url url: String, @Body body: E_2): S_2<J_2>
}

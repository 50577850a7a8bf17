package com.elrino.aigenerate.network.client

import com.elrino.aigenerate.network.interceptor.ApiKeyInterceptor
import com.elrino.aigenerate.network.interceptor.SignatureInterceptor
import com.elrino.aigenerate.network.request.FaceBeautyServiceAi
import com.elrino.aiservice.BuildConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One OkHttp client (API key and signature on every request, 30 s timeouts) and one Retrofit per
 * base URL. The system property aiservice.server (e.g. http://localhost:8080) replaces every
 * service host, so the client can talk to a local server; unset, the built-in hosts are used.
 */
class RetrofitClient private constructor() {
    /**
     * Interceptors run in the order added: the API key first, then the signature headers.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(ApiKeyInterceptor())
        .addInterceptor(SignatureInterceptor())
        .build()
    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    /**
     * Keyed by the resolved URL, so every base URL sent to one local server shares a Retrofit.
     */
    fun getRetrofit(baseUrl: String): Retrofit =
        retrofits.getOrPut(resolveUrl(baseUrl)) {
            Retrofit.Builder()
                .baseUrl(resolveUrl(baseUrl))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

    fun getBeautyApi(): FaceBeautyServiceAi =
        getRetrofit(BuildConfig.URL_FACE_BEAUTY).create(FaceBeautyServiceAi::class.java)

    companion object {
        const val SERVER_PROPERTY = "aiservice.server"

        @Volatile
        private var instance: RetrofitClient? = null

        @JvmStatic
        fun getInstance(): RetrofitClient =
            instance ?: synchronized(this) { instance ?: RetrofitClient().also { instance = it } }

        /** url with its scheme and host replaced by the server property when that is set. */
        @JvmStatic
        fun resolveUrl(url: String): String {
            // Read on every call, but a Retrofit already cached keeps the host it was built with.
            val server = System.getProperty(SERVER_PROPERTY)?.trim()?.trimEnd('/')
            if (server.isNullOrEmpty()) return url
            val path = url.substringAfter("://").substringAfter('/', "")
            return "$server/$path"
        }
    }
}

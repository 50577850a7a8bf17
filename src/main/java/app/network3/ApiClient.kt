/*
 * Creates BeautyApi from a builder given the base URL, the lazily made client and a Gson converter
 * factory. The client is made once per ApiClient and reused on every build.
 */
package app.network3

import ads.engine.ExecutorHolder
import app.di3.ProviderFactory
import app.net.dns.CallFactory
import app.network.api.BeautyApi
import com.google.android.gms.internal.ads.Yc_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Objects

class ApiClient {
    val clientLazy = lazy(ProviderFactory(22))

    init {
        val builder = GsonBuilder()
        builder.k = 1
        builder.a()
    }

    fun buildRetrofit(baseUrl: String): ExecutorHolder {
        val builder = Yc_2(1)
        builder.u(baseUrl)
        val client = clientLazy.value as CallFactory
        // Fails fast with a named message if the lazy provider yields null.
        Objects.requireNonNull(client, "client == null")
        builder.b_3 = client
        builder.t(GsonConverterFactory.create(Gson()))
        return builder.w()
    }

    fun createBeautyApi(): BeautyApi {
        return buildRetrofit("https://api.example").create(BeautyApi::class.java)
    }

    companion object {
        /**
         * Volatile, so a value set on one thread is seen by the others.
         */
        @Volatile
        var instance: ApiClient? = null
    }
}

/*
 * Builds a TimestampClient around a TimestampApi implementation created from a freshly configured
 * builder. The builder gets the shared call factory and a Gson-based JSON converter, so each
 * createApi call produces a new builder, API object and client.
 */
package app.api

import ads.engine.ExecutorHolder
import app.settings4.GsonHolder
import app.timestamp2.TimestampApi
import com.google.android.gms.internal.ads.Yc_2
import com.google.gson.Gson
import converters.JsonConverterFactory
import http.CallFactory
import java.util.Objects
import timesync.TimestampClient

object ApiClientProvider {

    private val holder = GsonHolder.instance

    fun createApi(): TimestampClient {
        val builder = Yc_2(1)
        builder.u("https://backend.example")
        val client = holder.lazyGson.value as CallFactory
        Objects.requireNonNull(client, "client == null")
        builder.b_3 = client
        // The converter uses a new Gson instance, not one from the shared holder.
        builder.t(JsonConverterFactory(Gson()))
        val retrofit: ExecutorHolder = builder.w()

        val net = retrofit.create(TimestampApi::class.java)

        return TimestampClient(net)
    }
}

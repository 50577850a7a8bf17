/*
 * Creates an HttpImageFetcher for ImageUri data with an http or https scheme, and returns null for
 * any other scheme. The client and source lazies are shared by every fetcher this factory makes,
 * while each fetcher gets its own lazy view of the image loader's disk cache. The connectivity
 * checker is built on the first matching create call from that request's context, then reused.
 */
package app.vsl.ui

import android.content.Context
import app.common.SupplierLambda
import app.fetch.Fetcher
import app.fetch.FetcherFactory
import app.holder.UninitializedValue
import app.loader.ImageUri
import app.loader.RealImageLoader
import app.request.Options
import app.shared.ValueHolder

internal class NetworkFetcher(
    clientFactory: SupplierLambda,
) : FetcherFactory {

    val clientLazy: Lazy<Any?> = lazy(clientFactory)
    val sourceLazy: Lazy<Any?> = lazy(SupplierLambda(7))
    /**
     * Holds UninitializedValue until the first http(s) request; ConnectivityCheckerFactory then
     * runs once and is dropped.
     */
    val connectivityHolder = ValueHolder(19, false).apply {
        initializer = ConnectivityCheckerFactory
        value = UninitializedValue
    }

    override fun create(data: Any, options: Options, imageLoader: RealImageLoader): Fetcher? {
        // Data that is not an ImageUri throws ClassCastException here.
        val z = data as ImageUri
        return if (z.scheme == "http" || z.scheme == "https") {
            val diskCacheLazy = lazy(LambdaInvoker(imageLoader, 0))
            // The connectivity checker is created once, under a lock.
            val holder = connectivityHolder
            var checker = holder.value
            // Once the value is set, the unlocked read skips the lock. The second read inside the
            // lock stops two racing threads from both running the initializer.
            if (checker === UninitializedValue) {
                synchronized(holder) {
                    checker = holder.value
                    if (checker === UninitializedValue) {
                        val initializer = holder.initializer as ((Context) -> Any?)?
                        checker = initializer!!.invoke(options.context)
                        holder.value = checker
                        // Clearing the initializer frees it once the checker is stored, because
                        // later calls never reach this branch again.
                        holder.initializer = null
                    }
                }
            }
            HttpImageFetcher(z.value, options, clientLazy, diskCacheLazy, sourceLazy, checker as ConnectivityChecker)
        } else null
    }
}

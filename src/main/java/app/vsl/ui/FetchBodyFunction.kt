/*
 * Turns a network response into a SourceFetchResult, reading the body through the owning fetcher
 * and marking the data as coming from the network.
 */
package app.vsl.ui

import app.decode.DataSource
import app.fetch.SourceFetchResult

internal class FetchBodyFunction(private val owner: HttpImageFetcher) : suspend (NetworkResponse) -> SourceFetchResult {

    override suspend fun invoke(response: NetworkResponse): SourceFetchResult {
        // A response without a body fails here with IllegalStateException.
        val body = response.body ?: error("body == null")
        val source = owner.toImageSource(body)
        return SourceFetchResult(
            source,
            HttpImageFetcher.mimeTypeOf(owner.url, response.headers.contentType()),
            DataSource.NETWORK,
        )
    }
}

/*
 * Guards a response handler. Codes outside 200 to 299, except 304, throw HttpException before the
 * wrapped function runs.
 */
package app.vsl.ui

import app.http.HttpException

internal class SuspendAction(
    private val function: suspend (NetworkResponse) -> Any?,
) : suspend (NetworkResponse) -> Any? {

    override suspend fun invoke(response: NetworkResponse): Any? {
        val code = response.code
        // For example, 204 and 304 pass, while 199, 300 and 404 throw.
        if ((code < 200 || code >= 300) && code != 304) {
            throw HttpException("HTTP ${response.code}")
        }
        return function(response)
    }
}

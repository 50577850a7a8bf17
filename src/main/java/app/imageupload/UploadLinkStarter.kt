/*
 * Runs uploadLinkCoroutine with the same arguments inside E_2.A with d.b and returns its result.
 */
package app.imageupload

import app.api.ApiHandler
import pl.E_2
import wl.d

suspend fun uploadLinkStarter(
    block: suspend () -> Any,
    uploadService: ApiHandler,
    imageUrl: String,
    fileName: String,
    onResult: suspend (String) -> Any
): Any = E_2.A(d.b) {

    uploadLinkCoroutine(block, uploadService, imageUrl, fileName, onResult)
}

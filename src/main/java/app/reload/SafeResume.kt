/*
 * Calls resumeWith with a success carrying data only when E_2.r(e) is true; any thrown exception
 * is swallowed.
 */
package app.reload

import app.nativead.TextToImageService
import pl.E_2
import pl.l_2

fun l_2<TextToImageService>.resumeIfActive(data: TextToImageService) {
    runCatching {
        if (E_2.r(e)) {
            resumeWith(Result.success(data))
        }
    }
}

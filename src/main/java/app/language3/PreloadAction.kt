/*
 * When invoked, wraps the host's additionalChannelFlow in a PreloadChannelSource and passes it to
 * t_2.o.
 */
package app.language3

import app.beauty.PreloadChannelSource
import sl.t_2

class PreloadAction(val host: LanguageHost) {
    suspend operator fun invoke() {
        t_2.o(PreloadChannelSource(host.additionalChannelFlow))
    }
}

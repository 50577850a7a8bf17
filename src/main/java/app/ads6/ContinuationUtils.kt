package app.ads6

import app.banner.BannerLoadResult
import pl.E_2
import pl.l_2

// Resumes only while the continuation's context is still active; failures are swallowed.
fun l_2<BannerLoadResult>.resumeSafely(result: BannerLoadResult) {
    // Resumes only if E_2.r(e) holds, and any exception, such as a second resume, is discarded.
    runCatching { if (E_2.r(e)) resumeWith(Result.success(result)) }
}

/*
 * Installed as an uncaught-exception handler, it walks the thrown exception and its chain of
 * causes looking for any stack frame that passes a.B. On the first match it logs feature usage and
 * sends a crash report for the top-level exception, then stops walking. The exception is then
 * passed on to the wrapped default handler, if there is one.
 */
package app.crash

import android.support.v4.media.session.a
import app.ui.common2.InAppUpdatePrefs
import app.ui.utils.AnimatorHolder
import app.upload.AnalyticsLogger
import java.lang.Thread.UncaughtExceptionHandler
import reporting.ReportCategory

class CrashReportHandler(private val defaultHandler: UncaughtExceptionHandler?) : UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Walk the cause chain and report once if any stack frame matches.
        e?.let { throwable ->
            var throwable: Throwable? = throwable
            var previous: Throwable? = null
            while (true) {
                // The walk ends at the end of the cause chain, or when an exception names itself
                // as its own cause.
                if (throwable == null || throwable === previous) {
                    break
                }
                if (throwable.stackTrace.any { a.B(it) }) {
                    InAppUpdatePrefs.logFeatureUsage(e)
                    AnimatorHolder.createCrashReport(e, ReportCategory.CrashReport).send()
                    break
                }
                val cause = throwable.cause
                previous = throwable
                throwable = cause
            }
        }
        // This runs whether or not a frame matched, so the default crash behaviour still follows
        // any report.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        var instance: CrashReportHandler? = null
        val analyticsLogger = AnalyticsLogger()
    }
}

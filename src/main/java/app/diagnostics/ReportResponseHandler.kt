/*
 * Handles an upload response for a batch of session reports. When the response's c is null and its
 * d has a true "success" field, each report's id is passed to a.x. Mode 0 does this only while
 * CrashGuard has not disabled ReportUploader, and it routes unexpected throwables to CrashGuard.
 * Any other mode skips that check and catches only JSONException.
 */
package app.diagnostics

import com.facebook.C_2
import com.facebook.w_2
import guard.CrashGuard
import org.json.JSONException
import sessions.SessionReport

class ReportResponseHandler(
    val validReports: List<SessionReport>,
    val mode: Int
) : w_2 {
    override fun a(response: C_2) {
        when (mode) {
            0 -> {
                val report = validReports
                if (!CrashGuard.isDisabled(ReportUploader::class.java)) {
                    try {
                        if (response.c == null) {
                            val responseJson = response.d
                            if (responseJson != null && responseJson.getBoolean("success")) {
                                // A failure partway through the loop leaves the remaining ids
                                // unprocessed.
                                for (reportEntry in report) {
                                    android.support.v4.media.session.a.x(reportEntry.id)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        // a malformed response leaves the reports in place
                    } catch (e: Throwable) {
                        CrashGuard.handleException(ReportUploader::class.java, e)
                    }
                }
            }

            else -> {
                val report = validReports
                try {
                    if (response.c == null) {
                        val responseJson = response.d
                        if (responseJson != null && responseJson.getBoolean("success")) {
                            for (reportEntry in report) {
                                android.support.v4.media.session.a.x(reportEntry.id)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // a malformed response leaves the reports in place
                }
            }
        }
    }
}

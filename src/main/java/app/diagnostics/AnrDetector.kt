/*
 * Checks the processes the ActivityManager reports in an error state and, when this app's uid is
 * marked not responding, captures the main thread's stack as a JSON array of strings and sends an
 * ANR report built with the process's short message. The last sent trace is kept so an identical
 * trace is not sent again, and any throwable goes to CrashGuard.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import guard.CrashGuard
import org.json.JSONArray
import app.ui.utils.AnimatorHolder
import tasks.DetectorTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {

    val uid = android.os.Process.myUid()
    val executor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()

    /**
     * Each new trace's JSON is compared against this value, which changes only when a report is
     * sent.
     */
    var lastStackTrace = ""

    val detectorTask = DetectorTask(19)

    @JvmStatic
    fun reportAnr(activityManager: ActivityManager?) {
        if (CrashGuard.isDisabled(AnrDetector::class.java)) {
            return
        }
        if (activityManager == null) {
            return
        }
        try {
            // A null list is treated as empty, so nothing is reported.
            for (processRecord in activityManager.processesInErrorState
                ?: emptyList<ActivityManager.ProcessErrorStateInfo>()) {
                if (processRecord.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    continue
                }
                // Entries for other uids are ignored.
                if (processRecord.uid == uid) {
                    val workerThread = Looper.getMainLooper().thread
                    val stackTrace = workerThread.stackTrace
                    val array = JSONArray()
                    for (element in stackTrace) {
                        array.put(element.toString())
                    }
                    val jsonString = array.toString()
                    if (jsonString != lastStackTrace &&
                        android.support.v4.media.session.a.C(workerThread)
                    ) {
                        lastStackTrace = jsonString
                        val report = AnimatorHolder.createAnrReport(
                            processRecord.shortMsg,
                            jsonString,
                        )
                        report.send()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleException(AnrDetector::class.java, e)
        }
    }
}

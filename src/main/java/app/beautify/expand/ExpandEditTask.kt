/*
 * A Runnable carrying one of three jobs, set by the public constructor that built it and stored in
 * generic fields that run unpacks again. Kind 0 handles a failed expand generation on the
 * activity, either counting the failure and showing a message or, past the configured limit,
 * showing a service-failure state. Kind 1 works with the object passed as uploader, acting
 * according to network connectivity, and runs the given callback on every path. Kind 2 passes the
 * manager, listener, sensor and rate to b0_2.b.
 */
package app.beautify.expand

import C.G_2
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.net.ConnectivityManager
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.applovin.impl.b0_2
import common.TextViewExtensions
import dismissactions.DismissAction
import app.expand3.ExpandScaleRatioSide
import expandsdk.ExpandSdk
import expandui.FailureType
import failureactions.RetryCallback
import generation.GenerateConfig
import java.util.Objects
import retry.GenerateRetryAction

class ExpandEditTask private constructor(
    val kind: Int,
    val target: Any,
    val argument: Any,
    val code: Int,
    val extra: Any,
) : Runnable {

    constructor(
        uploader: Qf.i_2,
        transportContext: Kf.j_2,
        attempt: Int,
        callback: Runnable,
    ) : this(
        kind = 1,
        target = uploader,
        argument = transportContext,
        code = attempt,
        extra = callback,
    )

    constructor(
        activity: ExpandEditActivity,
        code: Int,
        side: ExpandScaleRatioSide,
        text: String,
    )  : this(
        kind = 0,
        target = activity,
        argument = side,
        code = code,
        extra = text,
    )

    constructor(
        manager: b0_2,
        listener: SensorEventListener,
        sensor: Sensor,
        rate: Int,
    ) : this(
        kind = 2,
        target = manager,
        argument = listener,
        code = rate,
        extra = sensor,
    )

    override fun run() {
        when (kind) {
            0 -> {
                val koin = im.a.b
                    ?: throw IllegalStateException("KoinApplication has not been started")
                val maxFailures = (koin.a_3.b.a(
                    null,
                    GenerateConfig::class,
                    null
                ) as GenerateConfig).maxGenFailures()
                // The failed-generation count is stored in preferences under count_gen_failed and
                // reads as 0 when absent.
                val failedCount = ExpandSdk.getComponents().getPreferences().prefs
                    .getInt("count_gen_failed", 0)
                val activity = target as ExpandEditActivity
                // With a maximum of 3, counts 0, 1 and 2 are each raised by one and show the
                // message; the next failure sees 3 and shows the service-failure state instead. A
                // maximum of 0 shows that state on the first failure.
                if (failedCount >= maxFailures) {
                    // Too many failed generations: show the service-failure state
                    activity.viewModel.reportFailure("service_failure")
                    val retryAction = GenerateRetryAction(
                        activity,
                        argument as ExpandScaleRatioSide,
                        1,
                        extra as String
                    )
                    val dialog = activity.progressDialog
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // The exit action is a kind-2 ActionRunner, which resets the count to 0 and
                    // leaves the flow, so exiting through it clears the counter.
                    activity.showFailureState(
                        true,
                        FailureType.ServiceFailure,
                        ExpandEditActionRunner(activity, 2),
                        RetryCallback(retryAction, 14),
                        DismissAction(5)
                    )
                } else {
                    val preferences = ExpandSdk.getComponents().getPreferences()
                    preferences.setGenFailedCount(preferences.prefs.getInt("count_gen_failed", 0) + 1)
                    preferences.prefs.getInt("count_gen_failed", 0)
                    // Code 1002 is reported as a service failure and any other code as a
                    // generation failure; both show the same message.
                    if (code == 1002) {
                        activity.viewModel.reportFailure("service_failure")
                        val failedView = activity.binding.tvGenerateFailed
                        TextViewExtensions.showMessage(failedView, activity.getString(2131952620))
                    } else {
                        activity.viewModel.reportFailure("gen_failure")
                        val failedView = activity.binding.tvGenerateFailed
                        TextViewExtensions.showMessage(failedView, activity.getString(2131952620))
                    }
                }
            }
            1 -> {
                val transportContext = argument as Kf.j_2
                val callback = extra as Runnable
                val uploader = target as Qf.i_2
                val guard = uploader.f
                // The finally block runs the callback on every path, including the early return
                // after a connected attempt and a caught Sf.a.
                try {
                    val eventStore = uploader.c
                    Objects.requireNonNull(eventStore)
                    // The clean-up step on the event store runs through guard.k before the
                    // connectivity check.
                    val cleanUp = B3.i_2(eventStore, 29)
                    (guard as Rf.h_2).k(cleanUp)
                    val activeNetworkInfo = (uploader.a_3.getSystemService("connectivity") as ConnectivityManager)
                        .activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        // With an active connection the attempt runs now and nothing is
                        // rescheduled.
                        uploader.a(transportContext, code)
                        return
                    }
                    // No network: reschedule inside the critical section
                    val reschedule = G_2(code, uploader, transportContext)
                    (guard as Rf.h_2).k(reschedule)
                } catch (e: Sf.a) {
                    // On Sf.a the call receives code + 1 (for example, 2 becomes 3), with false as
                    // its last argument.
                    uploader.d_3.a(transportContext, code + 1, false)
                } finally {
                    callback.run()
                }
                return
            }
            else -> b0_2.b(target as b0_2, argument as SensorEventListener, extra as Sensor, code)
        }
    }
}

/*
 * Adapts two values, a target and an index, to four callback interfaces, and each interface method
 * casts the target to a different type. apply updates a capture step's status when the result
 * matches the index, then passes the result on to the step's next transform. invoke sends state or
 * timeline changes to a player listener, and perform passes the index to a side sheet behavior.
 * onResult delivers an activity result to a handler found by index and then unregisters the
 * launcher.
 */
package app.sidesheet

import accessibility.ViewCommand
import android.content.Intent
import android.hardware.camera2.TotalCaptureResult
import android.util.Pair
import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior
import concurrent.PendingResult
import futures.AsyncTransform
import handlers.ActivityResultHandler
import kotlin.jvm.internal.J_2
import media.ListenerEvent
import player.MediaTimeline
import player.PlayerListener
import results.Launcher
import results.ResultCallback

// One handler class for several callback kinds; `kind` picks the branch in invoke().
class ResultHandler(val target: Any?, val index: Int, val kind: Int) :
    AsyncTransform, ListenerEvent, ResultCallback, ViewCommand {

    /**
     * Stores the launcher as target, with kind 3; that kind only changes which call invoke makes,
     * not which method runs.
     */
    constructor(index: Int, launcher: J_2) : this(launcher, index, 3)

    override fun apply(o: Any): PendingResult {
        val result = o as TotalCaptureResult
        val pane = target as CaptureStep
        // The status is set only on a match, but the result is always passed to next, so matching
        // and non-matching results continue down the same chain.
        if (CaptureChecks.matches(index, result)) {
            pane.status = CaptureStep.doneStatus
        }
        return pane.next.apply(result)
    }

    override operator fun invoke(o: Any) {
        val p = o as PlayerListener
        when (kind) {
            // Kind 1 reports the index as a state; every other kind, including 3, treats the
            // target as a timeline and reports it with the index.
            1 -> p.onStateChanged(index)
            else -> p.onTimelineChanged(target as MediaTimeline, index)
        }
    }

    override fun perform(view: View): Boolean {
        (target as SideSheetBehavior<*>).v(index)
        // Always reports the command as handled.
        return true
    }

    override fun onResult(o: Any) {
        val n = index; val launcher = target as J_2
        val subject : Intent?
        run {
            val data = o as Pair<*, *>
            @Suppress("UNUSED_VARIABLE")
            val resultCode = data.first as Number
            subject = data.second as Intent?
        }
        val manager = com.facebook.internal.g_2()
        // The handler in the fresh instance's a map is tried first; the static map c, read under
        // lock b, is consulted only when nothing is found there, and a miss in both drops the
        // result.
        val handler = manager.a[n] as ActivityResultHandler?
        if (handler != null) {
            handler.onActivityResult(subject)
        } else {
            val staticHandler: ActivityResultHandler?
            synchronized(com.facebook.internal.g_2.b) { staticHandler = com.facebook.internal.g_2.c[n] as ActivityResultHandler? }
            staticHandler?.onActivityResult(subject)
        }
        // After the result is delivered, the launcher's reference is unregistered and cleared
        // while holding its lock; a later call finds null and skips this step.
        val ref = launcher.a as Launcher?
        if (ref != null) {
            ref.also {
                synchronized(it) {
                    it.unregister()
                    launcher.a = null
                }
            }
        }
    }
}

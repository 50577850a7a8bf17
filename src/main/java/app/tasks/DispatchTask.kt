/*
 * Runs one of many unrelated deferred jobs, picked by an integer kind, against a single untyped
 * payload that run() casts to whatever type that job needs. A payload that doesn't match its kind
 * fails at the cast with ClassCastException; only kind 2 uses a nullable cast. Branches include
 * listener notifications that log a RemoteException instead of rethrowing it, web view and ad
 * container teardown, ad session cleanup, outgoing engine messages, a one-time content-hash thread
 * start, a simulated motion event resend and one frame of list auto-scroll. Some branches queue
 * more work: kind 14 reposts this same task on the next animation frame, kind 24 posts a new
 * kind-21 task per web view, and the default branch posts a delayed heartbeat task. The secondary
 * constructors fix the kind at 20 for a Function0 payload and at 8 for a PendingTask.
 */
package app.tasks

import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.lifecycle.v0_2
import com.adcolony.sdk.AdColonyAdViewActivity
import com.adcolony.sdk.AdColonyInterstitialActivity
import com.bumptech.glide.n_2
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.k_2
import com.google.android.gms.common.api.internal.m_2
import com.google.android.gms.common.api.internal.v_2
import com.google.android.gms.internal.ads.Gc_2
import com.google.android.gms.internal.ads.P5_2
import com.google.android.gms.internal.ads.T7_2
import com.google.android.gms.internal.measurement.Z1
import com.google.android.gms.internal.play_billing.l_2
import com.google.android.gms.internal.play_billing.p0_2
import app.ads.client.AdLogger
import app.view2.ViewCompatStore
import ads.engine.AdContainerView
import ads.engine.AdController
import ads.engine.AdListener
import ads.engine.AdMessage
import ads.engine.AdOptions
import ads.engine.AdParams
import ads.engine.AdSession
import ads.engine.AdViewCallback
import ads.engine.AdViewInfo
import ads.engine.AdWebView
import ads.engine.AdWebViewClient
import ads.engine.CommandCenter
import ads.engine.CommandTask
import ads.engine.ControllerWebView
import ads.engine.HeartbeatScheduler
import ads.engine.InterstitialSession
import ads.engine.LogBuffer
import ads.engine.ModuleWebView
import ads.engine.VideoPlayerView
import app.task.DeferredAction
import app.task.OverlayController
import app.semantics.SdkLog
import autoscroll.ListAutoScroller
import commands.Command
import commands.SendCommand
import compose.ComposeHostView
import content.ContentFetchManager
import pending.PendingTask
import reports.ReportFormat
import session.CommandSession
import timing.Interval
import upload.ReportUploader
import widget.StateController
import worker.BackgroundWorker
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import org.json.JSONException

/**
 * The kind is fixed at construction and decides which branch of run() executes, so the payload
 * must be of that branch's type.
 */
class DispatchTask(val payload: Any?, val kind: Int) : Runnable {

    override fun run() {
        // Any kind outside 0 to 28, negatives included, falls to the else branch, which expects a
        // HeartbeatScheduler payload.
        when (kind) {
            0 -> {
                val o2 = payload as ResultDelivery
                val v = o2.listener
                // With no listener attached, the notice is skipped; a RemoteException from the
                // call is logged as a warning and not rethrown.
                if (v != null) {
                    try {
                        v.onAdFailedToLoad(1)
                    } catch (e2: RemoteException) {
                        AdLogger.warn("Could not notify onAdFailedToLoad event.", e2)
                    }
                }
            }
            1 -> {
                val j3 = payload as UploadOwner
                val s = j3.listener
                if (s != null) {
                    try {
                        // Completion is reported with an empty list, so the listener receives no
                        // items.
                        s.Z0(emptyList())
                    } catch (e2: RemoteException) {
                        AdLogger.warn("Could not notify onComplete event.", e2)
                    }
                }
            }
            2 -> {
                // The nullable cast lets a null payload through, and this branch then does
                // nothing.
                val gc = payload as Gc_2?
                if (gc != null) {
                    try {
                        gc.l(1)
                    } catch (e2: RemoteException) {
                        AdLogger.error("#007 Could not call remote method.", e2)
                    }
                }
            }
            3 -> {
                val nVar = payload as n_2
                nVar.c.f(nVar)
            }
            4 -> {
                // The media view's backing API is rebuilt in order: children and the old component
                // API are dropped, a new API is loaded from the view's own context, attached, and
                // only then initialized with the stored constructor params and the view itself.
                payload as MediaView
                payload.removeAllViews()
                payload.mAdComponentViewApi = null
                payload.mMediaViewApi =
                        DynamicLoaderFactory.makeLoader(payload.mConstructorParams.getContext())
                                .createMediaViewApi()
                payload.attachAdComponentViewApi(payload.mMediaViewApi)
                payload.mMediaViewApi.initialize(payload.mConstructorParams, payload)
            }
            5 -> {
                payload as m_2
                payload.e()
            }
            6 -> {
                val holder = payload as com.facebook.appevents.f
                val b1 = (holder.a_3 as m_2).b
                // The reason text uses the runtime class name of b1, so it names the concrete
                // class, not a declared supertype.
                b1.disconnect(b1.javaClass.name + " disconnecting because it was signed out.")
            }
            7 -> {
                payload as v_2
                payload.h.f(ConnectionResult(4))
            }
            8 -> {
                throw NullPointerException()
            }
            9 -> {
                payload as OverlayController
                // The activity is finished only when the controller has set shouldFinish;
                // otherwise this task has no effect.
                if (payload.shouldFinish) {
                    payload.activity.finish()
                }
            }
            10 -> {
                payload as DeferredAction
                payload.perform()
            }
            11 -> {
                Thread.currentThread()
                payload as BackgroundWorker
                payload.process()
            }
            12 -> {
                payload as ContentFetchManager
                // Fetching starts only when the manager is enabled, at least one of the two
                // readiness checks fails, and T7_2.b.o() yields true; that value is cast to
                // Boolean, so any other type throws here.
                if (payload.enabled &&
                        (!payload.isPrimaryReady() || !payload.isSecondaryReady()) &&
                        (T7_2.b.o() as Boolean)
                ) {
                    // Holding the manager's lock means two runs of this branch can't both see a
                    // null field and create two content-hash instances.
                    synchronized(payload.lock) {
                        // Without a main looper nothing happens, not even the start log line.
                        if (Looper.getMainLooper() != null) {
                            if (payload.contentHashThread == null) {
                                payload.contentHashThread = P5_2()
                            }
                            val contentHashThread = payload.contentHashThread
                            val m = contentHashThread.c
                            // The thread is only started once; later calls just log.
                            val alreadyStarted = synchronized(m) {
                                if (contentHashThread.a) {
                                    AdLogger.debug("Content hash thread already started, quitting...")
                                    true
                                } else {
                                    contentHashThread.a = true
                                    false
                                }
                            }
                            if (!alreadyStarted) {
                                contentHashThread.start()
                            }
                            AdLogger.info("start fetching content...")
                        }
                    }
                }
            }
            13 -> {
                val view = payload as ComposeHostView
                view.removeCallbacks(this)
                val event = view.previousMotionEvent
                if (event != null) {
                    val isMouse = event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                    val action = event.actionMasked
                    // Mouse input stops resending on hover exit or up, other input only on up.
                    // Example: a touch ACTION_DOWN or ACTION_MOVE is resent, a mouse
                    // ACTION_HOVER_EXIT is not.
                    val shouldResend =
                            if (isMouse) {
                                action != MotionEvent.ACTION_HOVER_EXIT && action != MotionEvent.ACTION_UP
                            } else {
                                action != MotionEvent.ACTION_UP
                            }
                    if (shouldResend) {
                        // Hover enter and hover move are replayed as HOVER_MOVE and every other
                        // action as MOVE, stamped with the view's relayout time.
                        view.sendSimulatedEvent(
                                event,
                                if (action != MotionEvent.ACTION_HOVER_MOVE &&
                                        action != MotionEvent.ACTION_HOVER_ENTER
                                ) MotionEvent.ACTION_MOVE else MotionEvent.ACTION_HOVER_MOVE,
                                view.relayoutTime,
                                false
                        )
                    }
                }
            }
            14 -> {
                val dVar = payload as ListAutoScroller
                // One frame of auto-scroll: a pending reset restarts the scroller, the animation
                // ends once the ramp-down after stopTime has passed or shouldAnimate() fails, and
                // otherwise the list scrolls and this task reposts itself.
                if (dVar.animating) {
                    val mNeedsScroll = dVar.needsReset
                    val mScroller = dVar.scroller
                    if (mNeedsScroll) {
                        // After a restart, stopTime of -1 means no stop is scheduled, and
                        // deltaTime set to now makes the first frame's elapsed time close to zero.
                        dVar.needsReset = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        mScroller.startTime = now
                        mScroller.stopTime = -1L
                        mScroller.deltaTime = now
                        mScroller.stopValue = 0.5f
                    }
                    // While stopTime is -1 the time test is false, so only a failing
                    // shouldAnimate() can end the animation before a stop time is set.
                    if (((mScroller.stopTime > 0L) &&
                                    (AnimationUtils.currentAnimationTimeMillis() > (mScroller.stopTime + mScroller.effectiveRampDown))) ||
                            !dVar.shouldAnimate()
                    ) {
                        dVar.animating = false
                    } else {
                        if (dVar.needsCancel) {
                            // The cancel flag is cleared first, so the target gets at most one
                            // ACTION_CANCEL per request; the event comes from MotionEvent's pool
                            // and is recycled after delivery.
                            dVar.needsCancel = false
                            val aViewTargetHost = dVar.target
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val obtain =
                                    MotionEvent.obtain(
                                            uptimeMillis,
                                            uptimeMillis,
                                            MotionEvent.ACTION_CANCEL,
                                            0.0f,
                                            0.0f,
                                            0
                                    )
                            aViewTargetHost.onTouchEvent(obtain)
                            obtain.recycle()
                        }
                        // A deltaTime of 0 means the scroller was never started; the reset path
                        // above always sets it to the current time.
                        if (mScroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        val defaultScroll = mScroller.getValueAt(currentAnimationTimeMillis)
                        val elapsed = currentAnimationTimeMillis - mScroller.deltaTime
                        mScroller.deltaTime = currentAnimationTimeMillis
                        // The factor 4v - 4v² is 0 at v of 0 and 1 and peaks at 1 when v is 0.5.
                        // Example: 16 ms elapsed, v of 0.5 and targetVelocity 2 give 16 * 1 * 2 =
                        // 32, which toInt() then truncates toward zero.
                        val i2 = (elapsed * (defaultScroll * 4.0f + -4.0f * defaultScroll * defaultScroll) * mScroller.targetVelocity)
                        dVar.listView.scrollListBy(i2.toInt())
                        val viewMap = ViewCompatStore.viewMap
                        val aViewTargetHost2 = dVar.target
                        // Reposting this same runnable drives the next frame; the loop stops only
                        // when a frame takes the branch that clears animating.
                        aViewTargetHost2.postOnAnimation(this)
                    }
                }
            }
            15 -> {
                val aVar = payload as CommandSession
                val classBuilder = aVar.client
                // The new command records its owning queue before it is appended to that queue's
                // deque.
                val callbackObjectBuilder: Command = SendCommand(classBuilder)
                val classQueue = classBuilder.queue as l_2
                callbackObjectBuilder.owner = classQueue
                (classQueue.c as ArrayDeque<Command>).add(callbackObjectBuilder)
                // Start processing only when no command is currently running.
                if ((classQueue.d_3 as Command?) == null) {
                    classQueue.f()
                }
            }
            16 -> {
                payload as StateController
                payload.setState(0)
            }
            17 -> {
                payload as AdOptions
                val o2 = Z1.j()
                val sessionTimer = o2.sessionTimer
                // The session timer is scheduled for 15000 ms before the options message goes out.
                sessionTimer.schedule(15000L)
                val expired = sessionTimer.expired
                val params = AdParams()
                p0_2.l(params, "options", payload.options)
                // The payload's options travel under the "options" key of the message params.
                AdMessage(1, "Options.set_options", params).send()
            }
            18 -> {
                payload as AdSession
                val activity = Z1.f
                // Only an activity of that type gets its e() call before the session is torn down.
                if (activity is AdColonyAdViewActivity) {
                    activity.e()
                }
                val fVar = Z1.j().getSessionStore()
                val hashCode = payload.adId
                // Only the removal from the session map is done under the store's lock; detaching
                // the container and sending the destroyed message happen after it.
                synchronized(fVar.lock) {
                    fVar.sessions.remove(hashCode) as AdSession?
                }
                fVar.detach(payload.container)
                val params = AdParams()
                p0_2.k(params, "id", payload.adId)
                AdMessage(1, "AdSession.on_ad_view_destroyed", params).send()
                val listener = payload.listener
                if (listener != null) {
                    val controller = (listener as v0_2).b_3 as AdController
                    // The controller counts live ad views, and onAdViewsReleased() fires only when
                    // this decrement makes the count exactly 0, for example 1 becoming 0.
                    val i = controller.activeAdViews - 1
                    controller.activeAdViews = i
                    if (i == 0) {
                        controller.onAdViewsReleased()
                    }
                }
            }
            19 -> {
                // The listener is called only while Z1.f is not an interstitial activity, and only
                // when one is attached.
                if (Z1.f !is AdColonyInterstitialActivity) {
                    val interstitial = payload as InterstitialSession
                    val l = interstitial.listener
                    if (l != null) {
                        l.u(interstitial)
                    }
                }
            }
            // Any no-argument function can be the payload; its result is discarded.
            20 -> {
                (payload as Function0<*>).invoke()
            }
            21 -> {
                payload as AdWebView
                // The web view is emptied in order: the chrome client is removed, the page client
                // replaced, the cache cleared including disk files, children removed, and
                // about:blank loaded in place of the current page.
                payload.setWebChromeClient(null)
                payload.setWebViewClient(AdWebViewClient(payload, 1))
                payload.clearCache(true)
                payload.removeAllViews()
                payload.loadUrl("about:blank")
            }
            22 -> {
                payload as ModuleWebView
                // Removing the bridge means scripts loaded afterwards can no longer reach the
                // object exposed as NativeLayer.
                payload.removeJavascriptInterface("NativeLayer")
            }
            // Fails the ad view request and logs when no context is available.
            23 -> {
                payload as AdViewCallback
                val moduleId = payload.zoneId
                // A new info object is built from the zone id and handed to the callback as the
                // unfilled request.
                val uniqueId = AdViewInfo.create(moduleId)
                payload.onRequestNotFilled(uniqueId)
                if (!Z1.l()) {
                    SdkLog.log(
                            "RequestNotFilled called for AdView due to a missing context. ",
                            0,
                            0,
                            true
                    )
                }
            }
            24 -> {
                payload as AdContainerView
                // listeners[i] is unregistered under the type in listenerTypes[i], so both lists
                // must have the same length; each removal runs under the dispatcher map's lock.
                for (i in payload.listeners.indices) {
                    val str = payload.listenerTypes[i] as String
                    val listener = payload.listeners[i] as AdListener
                    val listenerArrayList = Z1.j().getMessageDispatcher()
                    val listeners = listenerArrayList.listenersByType
                    synchronized(listeners) {
                        // A type with no registered list is skipped instead of throwing.
                        val listeners_: ArrayList<AdListener>? = listeners[str] as ArrayList<AdListener>?
                        listeners_?.remove(listener)
                    }
                }
                payload.listenerTypes.clear()
                payload.listeners.clear()
                payload.removeAllViews()
                payload.focusedView = null
                payload.layoutParent = null
                // Web views are handled three ways: controller views are left as they are, module
                // views are unregistered by both of their ids, and any other view is destroyed
                // through a posted kind-21 task.
                for (controller in payload.webViews.values as Collection<AdWebView>) {
                    if (controller is ControllerWebView) continue
                    if (controller is ModuleWebView) {
                        val deferredAdControllersArrayList = Z1.j()
                        deferredAdControllersArrayList.moduleViews.remove(controller.getModuleId())
                        val dispatcher = deferredAdControllersArrayList.dispatcher
                        dispatcher.removeModule(controller.getAdcModuleId())
                        continue
                    }
                    // Setting destroyed before posting means a second teardown of the same
                    // container posts no further cleanup task for that view.
                    if (!controller.destroyed) {
                        controller.destroyed = true
                        CommandCenter.post(DispatchTask(controller, 21))
                    }
                }
                for (videoView in payload.videoViews.values as Collection<VideoPlayerView>) {
                    videoView.destroy()
                    videoView.destroyed = true
                }
                // The maps are cleared only after both loops have finished walking their values.
                payload.videoViews.clear()
                payload.imageViews.clear()
                payload.webViews.clear()
                payload.editTexts.clear()
                payload.nativeViews.clear()
                payload.textViews.clear()
                payload.buttons.clear()
                // The container is marked destroyed last, after every listener, child and view map
                // has been released.
                payload.destroyed = true
            }
            25 -> {
                ControllerWebView.cleanUp(payload as ControllerWebView)
            }
            26 -> {
                payload as l_2
                payload.i()
            }
            27 -> {
                flushBuffer()
            }
            28 -> {
                val s = payload as String
                val params = AdParams()
                // The string is sent under the "message" key next to a "type" of "open_hook".
                p0_2.k(params, "type", "open_hook")
                p0_2.k(params, "message", s)
                AdMessage(0, "CustomMessage.controller_send", params).send()
            }
            else -> {
                // The heartbeat message is sent on every run, even when no further beat is
                // scheduled afterwards.
                AdMessage("AdColony.heartbeat", 1).send()
                payload as HeartbeatScheduler
                // The next beat is queued only when Z1.p() is true: the CommandTask is stored on
                // the scheduler as pendingHeartbeat and posted after the controller's configured
                // heartbeat interval.
                if (Z1.p()) {
                    val controller = Z1.j()
                    val intervalSetting = controller.heartbeatInterval
                    val interval = Interval(intervalSetting)
                    val heartbeatTask = CommandTask(13, payload, interval)
                    payload.pendingHeartbeat = heartbeatTask
                    CommandCenter.postDelayed(heartbeatTask, interval.toMillis())
                }
            }
        }
    }

    /**
     * Uploads the buffer's pending entries and empties the buffer under the buffer's monitor. An
     * empty buffer is left as it is. After a successful upload, or after an IOException or
     * JSONException, the entries are cleared and not retried. Any other exception leaves them in
     * place and propagates.
     */
    private fun flushBuffer() {
        val buffer = payload as LogBuffer
        synchronized(buffer) {
            try {
                if ((buffer.pending as ArrayList<*>).size > 0) {
                    val serialized = buffer.serialize(buffer.format as ReportFormat, buffer.pending as ArrayList<*>)
                    (buffer.uploader as ReportUploader).upload(serialized)
                    (buffer.pending as ArrayList<*>).clear()
                }
            } catch (e: IOException) {
                (buffer.pending as ArrayList<*>).clear()
            } catch (e: JSONException) {
                (buffer.pending as ArrayList<*>).clear()
            }
        }
    }

    /**
     * Wraps a no-argument function as a kind-20 task, which simply invokes it.
     */
    constructor(function0: Function0<*>) : this(function0, 20)
    /**
     * Builds a kind-8 task whose payload is the given PendingTask.
     */
    constructor(serviceConnection: k_2, task: PendingTask) : this(task, 8)
}

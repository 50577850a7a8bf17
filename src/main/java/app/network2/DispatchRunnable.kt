/*
 * Runs one deferred action chosen by an integer kind, using three untyped slots (target, first and
 * second) whose meaning changes from kind to kind. The branches deliver call results to a
 * FaceBeautyRepositoryV2 callback, register listeners, log events, and update surfaces and pagers.
 * Others log personalization assignments, choose between runnables, chain tasks, finish fragment
 * transitions and forward to ad SDK helpers. No state is kept between runs beyond the objects
 * passed in, so whoever builds the runnable must pair each kind with arguments of the matching
 * types.
 */
package app.network2

import app.catalog.ProductDetailsUtils
import app.catalog.ProductSource
import app.camera.CameraSessionCompat
import app.camera.CameraSessionHost
import app.metrics.EventLogger
import app.events.EventCallback
import app.events.EventPayload
import app.events.Events
import app.events.State
import app.events.Timing
import app.api.ApiHandler
import app.surface.SurfaceFrameSync
import app.frame.FrameClock
import app.sync.SurfaceSyncGroupFactory
import app.media.MediaLog
import app.pager.PagerHost
import app.pager.PagerWrapper
import app.pager.ViewPagerController
import app.pagerstate.PagerState
import app.pagersource.Config
import app.pagersource.PagerSource
import app.item.Item
import app.item.ItemCallback
import app.tasks.MediaRequest
import app.personalization.ArmAssigner
import app.assignment.Assignment
import app.adapter.MediaAdapterFactory
import app.provider.Provider
import app.analytics.Analytics
import app.analytics.AnalyticsLogger
import app.gate.Gate
import app.gate.Setting
import app.surfacerequest.Request
import app.surfacerequest.SurfaceRequest
import app.surfaceview.SurfaceHolderHost
import app.surfaceview.SurfaceImpl
import app.log.HashCombiner
import app.state.StateListener
import app.state.StateObserver
import app.task.TaskOwner
import app.sidesheet.AsyncTask2
import app.sidesheet.SerialExecutor
import app.sidesheet.SideSheetHost
import app.sidesheet.SideSheetRegistry
import app.sidesheet.SurfaceCallback
import app.future.FutureHandle
import app.ads8.TaskQueue
import app.upload.CallWrapper
import app.upload.UploadCall
import app.lifecycle.AppConfig
import app.playback.DeferredTask
import ads.facebeauty.BodyBeautifyRepositoryImpl
import app.perf.ExtraData
import app.session.CustomTabsSession
import firebaseid.CompletionListener
import androidx.fragment.app.D0_2
import androidx.fragment.app.x0_2
import androidx.fragment.app.y0_2
import androidx.lifecycle.N_2
import com.applovin.impl.a1_2
import com.applovin.impl.d5_2
import com.applovin.impl.g4_2
import com.applovin.impl.l2_2
import com.applovin.impl.q4_2
import com.applovin.impl.r4_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.SessionManager
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.util.ArrayMap
import android.util.Pair
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/** Runnable that performs one of several deferred actions, selected by [kind]. */
class DispatchRunnable(
    val target: Any?,
    val first: Any?,
    val kind: Int,
    val second: Any?
) : Runnable {
    /**
     * Each branch casts the slots to the types it needs. A constructor argument that does not
     * match its kind therefore fails with ClassCastException when the runnable runs, not when it
     * is built.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Delivers the response, or a cancellation failure if the call was canceled.
                val wrapper = target as CallWrapper
                val call = wrapper.call as TextToImageService
                // The cancel flag is read when this runnable runs, not when the response arrived.
                // A cancel that lands in between still turns the response into the "Canceled"
                // failure.
                if (call.request.isCanceled) {
                    (first as FaceBeautyRepositoryV2).onFailure(call, IOException("Canceled"))
                } else {
                    (first as FaceBeautyRepositoryV2).onResponse(call, second as ApiResponse)
                }
            }
            1 -> {
                // Delivers the failure.
                val wrapper = target as CallWrapper
                val call = wrapper.call as TextToImageService
                (first as FaceBeautyRepositoryV2).onFailure(call, second as Throwable)
            }
            2 -> {
                val host = target as SideSheetHost
                val registry = host.registry as SideSheetRegistry
                // A listener that is already present stays in the set once, and ArrayMap.put
                // replaces its executor with the new one. The listener then runs on the most
                // recently given executor.
                val listeners = registry.listeners as java.util.HashSet<Any>
                val listener = second as StateListener
                listeners.add(listener)
                val executors = registry.executors as ArrayMap<Any, Executor>
                executors.put(listener, first as Executor)
            }
            3 -> {
                val host = target as CameraSessionHost
                // Passes the host's session together with the capture session and surface.
                CameraSessionCompat.configure(host.session, first as CameraCaptureSession, second as Surface)
            }
            4 -> {
                val mgr = target as SessionManager
                SessionManager.b(mgr, first as Context, second as ExtraData)
            }
            5 -> {
                val crashlytics = target as TaskQueue
                // The owner and handle are wrapped in an AsyncTask2 and queued on the TaskQueue,
                // not run on this thread.
                crashlytics.execute(AsyncTask2(28, first as TaskOwner, second as FutureHandle))
            }
            6 -> {
                val repo = target as BodyBeautifyRepositoryImpl
                val accessor = repo.liveData as N_2<Any?>
                // first is optional. When it is null, only second is passed on; otherwise first
                // goes to i before second goes to f.
                if (first != null) {
                    accessor.i(first as StateObserver)
                }
                accessor.f(second as StateObserver)
            }
            // Kinds 7, 8 and 9 differ only in which field of a fresh Events builder is set from
            // first: payload, timing or state. Each then logs the builder with second as the
            // callback, and a new builder is used every time, so nothing leaks between runs.
            7 -> {
                val fpLogger = target as EventLogger
                val builder = Events.create()
                builder.setPayload(first as EventPayload)
                fpLogger.log(builder, second as EventCallback)
            }
            8 -> {
                val fpLogger = target as EventLogger
                val builder = Events.create()
                builder.setTiming(first as Timing)
                fpLogger.log(builder, second as EventCallback)
            }
            9 -> {
                val fpLogger = target as EventLogger
                val builder = Events.create()
                builder.setState(first as State)
                fpLogger.log(builder, second as EventCallback)
            }
            10 -> {
                // Synchronizes the next frame of the view's root surface with the deferred task.
                val manager = target as ApiHandler
                val surfaceView = first as SurfaceView
                val sc = surfaceView.rootSurfaceControl
                // When the view has no root surface control, the whole step is skipped. No sync
                // group is stored on the ApiHandler and the deferred task does not run.
                if (sc != null) {
                    val syncGroup = SurfaceSyncGroupFactory.create()
                    // The group is stored and the surface added before the deferred task runs. The
                    // frame is attached with the current clock only after the task returns.
                    manager.syncGroup = syncGroup
                    val ok = syncGroup.add(sc, SerialExecutor(0))
                    MediaLog.record(ok)
                    (second as DeferredTask).run()
                    SurfaceFrameSync.attach(sc, FrameClock.now())
                }
            }
            11 -> {
                val host = target as PagerHost
                val productSource = first as ProductSource
                val details = productSource.items()
                val state = host.pagerState as PagerState
                val source = state.source as PagerSource
                val holdSource = state.mediaRequest as MediaRequest
                // details always receives a fresh copy of the product items. On an empty list,
                // firstItem and selected keep whatever values they had before.
                holdSource.details = ProductDetailsUtils.copyOf(details)
                if (!details.isEmpty()) {
                    holdSource.firstItem = details.get(0) as Item
                    holdSource.selected = second as Item
                }
                // The cached request is built only while it is null. Later runs keep the first
                // one, even though details may have been replaced above.
                if (holdSource.cached == null) {
                    holdSource.cached = MediaRequest.create(
                        source,
                        holdSource.details as ProductDetailsUtils,
                        holdSource.firstItem as Item,
                        holdSource.config as Config
                    )
                }
                // Binding uses a new snapshot of the pager source on every run, whether or not the
                // cache was just created.
                holdSource.bind((source as ViewPagerController).snapshot())
            }
            12 -> {
                val pager = target as PagerWrapper
                val state = pager.holder.selectionState as PagerState
                val pair = first as Pair<Int, Item>
                // The pair carries the position in first and the item in second; both go to select
                // together with the callback.
                state.select(pair.first, pair.second, second as ItemCallback)
            }
            13 -> {
                // Logs a personalization assignment event when the arm's choice changes.
                val assigner = target as ArmAssigner
                val armName = first as String
                val assignment = second as Assignment
                val adapter = assigner.store as MediaAdapterFactory
                val analytics = (adapter.analyticsProvider as Provider<Analytics>).get() as Analytics?
                if (analytics != null) {
                    val arms = assignment.metadata
                    if (arms.length() >= 1) {
                        val armValues = assignment.configs
                        if (armValues.length() >= 1) {
                            val scope = arms.optJSONObject(armName)
                            if (scope != null) {
                                val choiceId = scope.optString("choiceId")
                                if (!choiceId.isEmpty()) {
                                    val cache = adapter.choiceCache as java.util.Map<Any, Any>
                                    // The compare and update happen under the cache's lock, so two
                                    // runs for the same arm and choice log only once. For example,
                                    // if the cache holds arm1 to c1, a c1 assignment returns here,
                                    // while a c2 assignment stores c2 and logs both events.
                                    synchronized(cache) {
                                        val lastChoiceId = cache.get(armName)
                                        if (choiceId != lastChoiceId) {
                                            cache.put(armName, choiceId)
                                        } else {
                                            return
                                        }
                                    }
                                    val params = Bundle().apply {
                                        putString("arm_key", armName)
                                        putString("arm_value", armValues.optString(armName))
                                        putString("personalization_id", scope.optString("personalizationId"))
                                        // A missing armIndex is logged as -1; missing strings come
                                        // through optString as its default.
                                        putInt("arm_index", scope.optInt("armIndex", -1))
                                        putString("group", scope.optString("group"))
                                    }
                                    val logger = analytics as AnalyticsLogger
                                    logger.logEvent("fp", "personalization_assignment", params)
                                    val internalParams = Bundle().apply {
                                        putString("_fpid", choiceId)
                                    }
                                    // The second event carries only the choice id. Both events are
                                    // sent outside the lock.
                                    logger.logEvent("fp", "_fpc", internalParams)
                                }
                            }
                        }
                    }
                }
            }
            14 -> {
                val fn = target as Gate
                // Exactly one of the two runnables runs, chosen by the gate's state at run time.
                if (fn.isOpen) {
                    (first as Runnable).run()
                } else {
                    (second as Runnable).run()
                }
            }
            15 -> {
                val action = first as Request
                val future = second as FutureHandle
                val gate = target as Gate
                // The future completes with null only after the request is enqueued. A
                // RuntimeException inside the try fails the future instead of escaping run, while
                // other throwables still propagate.
                try {
                    gate.queue.enqueue(action)
                    future.complete(null)
                } catch (e: RuntimeException) {
                    future.fail(e)
                }
            }
            16 -> {
                val fb = target as AppConfig
                fb.applyEntry(first as Setting, second as Map.Entry<*, *>)
            }
            17 -> {
                val impl = target as SurfaceHolderHost
                val surfaceImpl = impl.impl as SurfaceImpl
                // The surface is reset before the released flag is checked, so a released host is
                // cleared before the request is turned away.
                surfaceImpl.reset()
                if (surfaceImpl.released) {
                    // The flag is consumed here: this request is declined and its completer
                    // finished with null, and it is not stored. The next request is handled
                    // normally.
                    surfaceImpl.released = false
                    (first as SurfaceRequest).decline()
                    (first as SurfaceRequest).completer.complete(null)
                    return
                }
                surfaceImpl.request = first as SurfaceRequest
                surfaceImpl.callback = second as SurfaceCallback
                val newSize = surfaceImpl.request.size
                surfaceImpl.size = newSize
                // The size is taken from the new request and the surface is marked not ready until
                // it matches.
                surfaceImpl.ready = false
                if (!surfaceImpl.hasSurface()) {
                    HashCombiner.warn("SurfaceViewImpl", "Wait for new Surface creation.")
                    val holder = surfaceImpl.host.surfaceView.holder
                    // With no surface yet, the holder is asked for the request's size, e.g. 1920
                    // by 1080, so the surface created next matches it.
                    holder.setFixedSize(newSize.width, newSize.height)
                }
            }
            18 -> {
                val callObject = target as UploadCall
                val executor = first as ExecutorService
                val completionSource = second as TaskCompletionSource<Any>
                try {
                    // If call() throws, the exception goes straight to the completion source.
                    // Otherwise the task's outcome reaches the source through the
                    // CompletionListener, which runs on the given executor when the task finishes.
                    val task = callObject.call()
                    (task as Task<Any?>).continueWith(executor, CompletionListener(completionSource, 2))
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            19 -> {
                val container = target as ViewGroup
                val operation = second as androidx.fragment.app.e_2
                // The view's transition is ended on the container before the operation is passed
                // on.
                container.endViewTransition(first as View)
                operation.c.a_3.c(operation)
            }
            20 -> {
                val fp = target as D0_2
                val op = second as androidx.fragment.app.p_2
                val fromFragment = fp.c
                val toFragment = (first as D0_2).c
                val isPop = op.o
                val sharedElements = op.n
                val transitionImpl: x0_2 = androidx.fragment.app.s0_2.a

                // When op.o is set the callback is read from first's fragment, otherwise from
                // target's; it is told the shared elements' end.
                val callback = if (isPop) {
                    toFragment.getEnterTransitionCallback()
                } else {
                    fromFragment.getEnterTransitionCallback()
                }
                // The callback may be null, in which case nothing is reported. Names and views are
                // passed as new lists copied from the shared element map.
                callback?.onSharedElementEnd(
                    ArrayList(sharedElements.keys), ArrayList(sharedElements.values), null
                )
            }
            21 -> {
                val rect = second as Rect
                // The view and rectangle are forwarded as they are.
                y0_2.j(rect, first as View)
            }
            22 -> {
                val listener = target as a1_2
                val adView = first as com.applovin.impl.sdk.ad.b
                // Kinds 22 to 28 and the final branch only cast the slots and forward them to a
                // static helper.
                a1_2.c(listener, adView, second as CustomTabsSession)
            }
            23 -> {
                val listener = target as a1_2
                val adView = first as List<Any?>
                a1_2.a(listener, adView, second as CustomTabsSession)
            }
            24 -> {
                val controller = target as com.applovin.impl.adview.a
                val serializedState = first as String
                val error = second as String
                com.applovin.impl.adview.a.m(controller, serializedState, error)
            }
            25 -> {
                val handler = target as d5_2
                val requestObject = first as r4_2
                d5_2.e(handler, requestObject, second as q4_2.a)
            }
            26 -> {
                val adTaskManager = target as g4_2
                val executor = first as Executor
                val listener = second as g4_2.b
                g4_2.a(adTaskManager, executor, listener)
            }
            27 -> {
                val listener = target as MaxAdReviewListener
                val adUnitId = first as String
                val reviewState = second as MaxAd
                l2_2.B(listener, adUnitId, reviewState)
            }
            28 -> {
                val impl = target as MaxAdViewImpl
                val state = first as com.applovin.impl.mediation.ads.a.a_2
                val adView = second as com.applovin.impl.mediation.d.b
                MaxAdViewImpl.m(impl, state, adView)
            }
            else -> {
                // Any kind not matched above, including negative values, lands here and must carry
                // a MaxFullscreenAdImpl.b listener, a String and a MaxError.
                val listener = target as MaxFullscreenAdImpl.b
                val adUnitId = first as String
                val error = second as MaxError
                MaxFullscreenAdImpl.b.a(listener, adUnitId, error)
            }
        }
    }
}

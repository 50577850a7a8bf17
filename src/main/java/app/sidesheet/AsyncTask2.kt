/*
 * Runs one of many small deferred actions, chosen by the integer kind given at construction,
 * against an owner object and an argument that are cast to whatever that branch expects. A kind
 * paired with the wrong owner or argument types fails with a ClassCastException only when run()
 * executes. The branches cover several areas: camera capture callbacks and result dispatch, camera
 * use-case state, image processing and delivery, preference setup, ad and audio notifications,
 * volume changes, network type detection, surface termination and a surface-list timeout. Kinds 17
 * through 23 form one chain in which a task posts further AsyncTask2 instances to other executors.
 */
package app.sidesheet

import adevents.AdEvents
import app.ads.AdFormat
import ads.AdController
import adresults.AdResult
import android.content.Context
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.ArrayMap
import android.util.LongSparseArray
import android.view.Surface
import audio.AudioListener
import cameraimpl.CaptureCallback
import cameraimpl.CaptureResultInfo
import cameraimpl.StateUpdate
import cameraimpl.SurfaceHandle
import cameraimpl.UseCaseEntry
import cameraimpl.ValueConsumer
import capture.CaptureData
import capture.CaptureException
import capture.Dispatcher
import capture.ImageProxy
import capture.Snapshot
import com.google.firebase.perf.metrics.AppStartTrace
import com.unity3d.services.store.core.api.Store
import common.Services
import completion.Completer
import failures.CaptureFailure
import functions.UriHandler
import futures.CombinedFuture
import futures.FutureUtils
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.TimeoutException
import logging.Logger
import media.DeviceInfo
import media.NetworkTypeObserver
import media.TelephonyListener
import observers.StateForwarder
import output.OutputResults
import perfconfig.PrefsHolder
import perfproto.ProcessState
import perfproto.TraceRecord
import perfproto.TraceRecordBuilder
import playback.PlayerEvent
import playback.VolumeListener
import processing.CaptureTask
import processing.ImageProcessor
import processing.ProcessingRequest
import processing.RequestQueue
import processing.RequestTracker
import processing.ResultListener
import sparse.SparseTarget
import sparse.SparseUpdater
import state.StateHolder
import tasks.TaskRunnable
import threading.Threads
import values.Payload

/**
 * The instance holds no state beyond these three values, so the same task can be run again and
 * will repeat the same action on the same owner and argument.
 */
class AsyncTask2(val kind: Int, val owner: Any?, val argument: Any?) : Runnable {

    /**
     * Takes its parameters in a different order and stores the callback as argument, so
     * AsyncTask2(cb, owner, 0) is the same as AsyncTask2(0, owner, cb).
     */
    constructor(pair: CaptureCallback, owner: Any?, kind: Int) : this(kind, owner, pair)

    override fun run() {
        // This value is used only by kind 26, and every path through that branch assigns it before
        // it is read, so its starting value never reaches updateNetworkType.
        var networkType = 2
        // Any kind outside 0 to 28, including a negative one, falls through to the last branch and
        // is forwarded as a StateUpdate.
        when (kind) {
            0 -> {
                val session = owner as CaptureSession
                val manager = session.sessionManager
                // The callback is removed from both the callback set and the executor map, which
                // keeps the two collections in step for the same key.
                val pair = argument as CaptureCallback
                (manager.callbacks as HashSet<Any?>).remove(pair)
                (manager.executors as ArrayMap<Any?, Any?>).remove(pair)
            }
            1 -> {
                val session = owner as CaptureSession
                // The sequence id is taken before the request is built, so each run uses a new id,
                // and the resulting future is propagated into the argument's Completer on the
                // calling thread.
                val sequenceId = session.nextSequenceId()
                FutureUtils.propagate(true, com.bumptech.glide.d.l(SequenceRequest(session, sequenceId)), argument as Completer, Services.directExecutor())
            }
            2 -> {
                val info = owner as CaptureResultInfo
                (argument as CaptureCallback).onCaptureCompleted(info)
            }
            3 -> {
                val failure = owner as CaptureFailure
                (argument as CaptureCallback).onCaptureFailed(failure)
            }
            4 -> {
                val dispatcher = owner as ResultDispatcher
                // Listeners that return true are collected in a separate set and removed after the
                // loop, because removing them from the HashSet while its iterator is active would
                // throw ConcurrentModificationException.
                val hashSet = HashSet<CaptureResultListener>()
                val hashSet2 = dispatcher.listeners as HashSet<CaptureResultListener>
                val it = hashSet2.iterator()
                while (it.hasNext()) {
                    val listener = it.next()
                    if (listener.onCaptureResult(argument as TotalCaptureResult)) {
                        hashSet.add(listener)
                    }
                }
                // If no listener reports it is finished, the listener set is left unchanged and
                // every listener sees the next result too.
                if (!hashSet.isEmpty()) {
                    hashSet2.removeAll(hashSet)
                }
            }
            5 -> {
                val controller = owner as CameraController
                val currentState = controller.cameraState
                val completer = argument as Completer
                // When there is no current camera state, the completer gets false without the
                // registry being consulted; otherwise the answer is whether the use case
                // registered under that state's id is active.
                if (currentState == null) {
                    completer.set(java.lang.Boolean.FALSE)
                } else {
                    completer.set(controller.useCaseRegistry.isActive(CameraController.idFor(currentState)))
                }
            }
            6 -> {
                val surface = owner as Surface
                // The Surface is released before the SurfaceTexture it was built on.
                surface.release()
                val surfaceTexture = argument as SurfaceTexture
                surfaceTexture.release()
            }
            7 -> {
                val controller = owner as CameraController
                val str = argument as String?
                controller.debugLog("Use case " + str + " INACTIVE", null)
                // A use case that is still attached keeps its entry with active set to false; only
                // an entry that is both inactive and detached is removed. An unknown name changes
                // nothing, but the state is still updated afterwards.
                val entries = controller.useCaseRegistry.entries as LinkedHashMap<Any?, Any?>
                if (entries.containsKey(str)) {
                    val entry = entries[str] as UseCaseEntry
                    entry.active = false
                    if (!entry.attached) {
                        entries.remove(str)
                    }
                }
                controller.updateState()
            }
            8 -> {
                Store.a(owner as Int?, argument as String?)
            }
            9 -> {
                val holder = owner as PrefsHolder
                val context = argument as Context?
                if (holder.prefs == null && context != null) {
                    holder.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            10 -> {
                val appStartTrace = owner as AppStartTrace
                val record = (argument as TraceRecordBuilder).build() as TraceRecord
                val processState = ProcessState.FOREGROUND_BACKGROUND
                appStartTrace.b.c(record, processState)
            }
            11 -> {
                val adController = owner as AdController
                // Reports a banner-format event with the controller's activity and a description
                // of the ad result's info.
                AdEvents.report(AdFormat.BANNER, adController.activity, (argument as AdResult).info.describe())
            }
            12 -> {
                SparseUpdater.update(owner as SparseTarget, argument as LongSparseArray<*>)
            }
            13 -> {
                // The audio manager is stored before onReady is called, so the listener can read
                // Services.audioManager from inside its callback.
                Services.audioManager = (owner as Context).getSystemService("audio") as AudioManager?
                (argument as AudioListener).onReady()
            }
            14 -> {
                val payload = owner as Payload
                (argument as ValueConsumer).accept(payload)
            }
            15 -> {
                val snapshot = owner as Snapshot
                (argument as ValueConsumer).accept(snapshot)
            }
            16 -> {
                (owner as Dispatcher).dispatch(argument as CaptureData)
            }
            17 -> {
                // Processes the request on the thread that runs this task, then posts the outcome
                // to the main executor: kind 18 for an in-memory image, 19 for saved-file results
                // and 20 for any failure.
                val processor = owner as ImageProcessor
                val request = argument as ProcessingRequest
                val task = request.task
                try {
                    // A task without output options is processed in memory; any task that has
                    // output options is written to a file.
                    if (task.outputOptions == null) {
                        val image = processor.processInMemory(request)
                        Services.mainExecutor().execute(AsyncTask2(18, task, image))
                    } else {
                        val results = processor.processToFile(request)
                        Services.mainExecutor().execute(AsyncTask2(19, task, results))
                    }
                } catch (error: CaptureException) {
                    Services.mainExecutor().execute(AsyncTask2(20, task, error))
                } catch (e: OutOfMemoryError) {
                    val error = CaptureException("Processing failed due to low memory.", e)
                    Services.mainExecutor().execute(AsyncTask2(20, task, error))
                } catch (e2: RuntimeException) {
                    val error = CaptureException("Processing failed.", e2)
                    Services.mainExecutor().execute(AsyncTask2(20, task, error))
                }
            }
            18 -> {
                val tracker = (owner as CaptureTask).tracker
                // Must run on the main thread. An aborted tracker does nothing further apart from
                // closing the image, so the image is never handed to the listener twice.
                Threads.checkMainThread()
                if (!tracker.aborted) {
                    // Checks that the capture stage's future is already done before the tracker is
                    // marked complete.
                    android.support.v4.media.session.a.v("onImageCaptured() must be called before onFinalResult()", tracker.captureStage.future.isDone())
                    tracker.markComplete()
                    val listener = tracker.listener
                    val image = argument as ImageProxy
                    listener.executor.execute(TaskRunnable(13, listener, image))
                } else {
                    (argument as ImageProxy).close()
                }
            }
            19 -> {
                val tracker = (owner as CaptureTask).tracker
                Threads.checkMainThread()
                // Unlike kind 18, an aborted tracker here drops the file results without further
                // action, since there is no image to close.
                if (!tracker.aborted) {
                    android.support.v4.media.session.a.v("onImageCaptured() must be called before onFinalResult()", tracker.captureStage.future.isDone())
                    tracker.markComplete()
                    val listener = tracker.listener
                    val results = argument as OutputResults
                    val task = AsyncTask2(23, listener, results)
                    listener.executor.execute(task)
                }
            }
            20 -> {
                val tracker = (owner as CaptureTask).tracker
                Threads.checkMainThread()
                if (!tracker.aborted) {
                    android.support.v4.media.session.a.v("onImageCaptured() must be called before onFinalResult()", tracker.captureStage.future.isDone())
                    tracker.markComplete()
                    val error = argument as CaptureException
                    // The listener's executor runs kind 22, which hands the error to the
                    // callback's error handler.
                    Threads.checkMainThread()
                    val listener = tracker.listener
                    val task = AsyncTask2(22, listener, error)
                    listener.executor.execute(task)
                }
            }
            21 -> {
                val queue = owner as RequestQueue
                // Removes only the given tracker; a tracker that is not in the queue leaves it
                // unchanged.
                queue.trackers.remove(argument as RequestTracker)
            }
            22 -> {
                val listener = owner as ResultListener
                if (listener.callback == null) {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                // The error goes to the callback's error handler, as a saved result goes to onSaved.
                (listener.callback.onError as (CaptureException) -> Unit).invoke(argument as CaptureException)
            }
            23 -> {
                val callback = (owner as ResultListener).callback
                // Both the callback and the results must be non-null; the saved Uri itself may be
                // null and is passed on as it is.
                Objects.requireNonNull(callback)
                val results = argument as OutputResults
                Objects.requireNonNull(results)
                (callback.onSaved as UriHandler).invoke(results.savedUri as Uri?)
            }
            24 -> {
                val holder = owner as StateHolder
                val previous = holder.value
                val current = argument
                holder.value = current
                // The listener is notified only on a change, so storing 7 when the value is
                // already 7 sends nothing. A change from 5 to 7 sends two messages carrying 7 and
                // queues event 21 with a PlayerEvent for 7.
                if (!previous.equals(current)) {
                    val volumeListener = holder.listener as VolumeListener
                    previous as Int
                    val volume = current as Int
                    val player = volumeListener.player
                    player.checkThread()
                    // The new volume goes out in two messages with the same second value, 10, and
                    // differing first values, 1 and 2.
                    player.sendMessage(1, 10, volume)
                    player.sendMessage(2, 10, volume)
                    val event = PlayerEvent(volume, 1)
                    player.listeners.queueEvent(21, event)
                }
            }
            25 -> {
                val observer = owner as NetworkTypeObserver
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                // Registers for connectivity-change broadcasts on the given context; the receiver
                // is built with the observer.
                val receiver = com.facebook.internal.d(observer, 1)
                (argument as Context).registerReceiver(receiver, intentFilter)
            }
            26 -> {
                val observer = (owner as com.facebook.internal.d).b_3 as NetworkTypeObserver
                val context2 = argument as Context
                val connectivityManager = context2.getSystemService("connectivity") as ConnectivityManager?
                // Maps the active network to a network type code; 0 when it cannot be read.
                if (connectivityManager != null) {
                    // A SecurityException while reading the active network is treated the same as
                    // having no ConnectivityManager, giving 0.
                    try {
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                            networkType = 1
                        } else {
                            // The code is chosen by the ConnectivityManager network type and, for
                            // types 0, 4 and 5, by the subtype. For example, type 0 with subtype
                            // 13 gives 5, type 1 gives 2, and a type not listed gives 8.
                            when (activeNetworkInfo.type) {
                                0, 4, 5 -> {
                                    val subtype = activeNetworkInfo.subtype
                                    networkType = when (subtype) {
                                        1, 2 -> 3
                                        3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                        13 -> 5
                                        18 -> 2
                                        // Subtype 20 gives 9 only when DeviceInfo.sdkInt is 29 or
                                        // higher; on older versions it gives 0.
                                        20 -> if (DeviceInfo.sdkInt >= 29) 9 else 0
                                        else -> 6
                                    }
                                }
                                1 -> networkType = 2
                                6 -> networkType = 5
                                9 -> networkType = 7
                                else -> networkType = 8
                            }
                        }
                    } catch (e: SecurityException) {
                        networkType = 0
                    }
                } else {
                    networkType = 0
                }
                // On SDK versions below 31, and for any code other than 5, the code is reported at
                // once.
                if (DeviceInfo.sdkInt < 31 || networkType != 5) {
                    observer.updateNetworkType(networkType)
                } else {
                    try {
                        val telephonyManager = context2.getSystemService("phone") as TelephonyManager
                        val telephonyListener = TelephonyListener(observer, 0)
                        // On SDK 31 or higher with code 5, a telephony callback is registered and
                        // then unregistered, and this branch does not call updateNetworkType
                        // itself unless registration throws. In that case it reports 5.
                        telephonyManager.registerTelephonyCallback(observer.executor, telephonyListener)
                        telephonyManager.unregisterTelephonyCallback(telephonyListener)
                    } catch (e: RuntimeException) {
                        observer.updateNetworkType(5)
                    }
                }
            }
            27 -> {
                val surface = owner as SurfaceHandle
                val stackTrace = argument as String?
                try {
                    // Blocks until the surface's termination future completes; normal completion
                    // decrements the shared used count and logs it with the total.
                    surface.terminationFuture.get()
                    surface.logCounts(SurfaceHandle.usedCount.decrementAndGet(), SurfaceHandle.totalCount.get(), "Surface terminated")
                } catch (e: Exception) {
                    Logger.warn("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace)
                    val lock = surface.lock
                    // A failed termination is logged with the captured stack trace, then rethrown
                    // as IllegalArgumentException while the surface lock is held, so closed and
                    // useCount are read under that lock.
                    synchronized(lock) {
                        throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount), e)
                    }
                }
            }
            28 -> {
                val future = owner as CombinedFuture
                // Only a combined future that is still pending is failed; the completer gets a
                // TimeoutException, and the future is cancelled with interruption allowed.
                if (!future.isDone()) {
                    val timeout = TimeoutException("Cannot complete surfaceList within 5000")
                    (argument as Completer).setException(timeout)
                    future.cancel(true)
                }
            }
            else -> {
                ((owner as StateForwarder).liveData as androidx.lifecycle.N_2).i(argument as StateUpdate)
            }
        }
    }
}

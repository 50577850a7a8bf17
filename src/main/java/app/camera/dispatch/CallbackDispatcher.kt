/*
 * A single callback class stands in for many listener interfaces: each constructor fixes a numeric
 * kind and a target, and every interface method casts target to the type it expects. Five methods,
 * the invoke playback method, the database task, completer attachment, activity results and image
 * analysis, branch on kind and send any unmatched kind to their else branch. The other methods
 * ignore kind and read target directly. Camera capture steps, event-store upkeep, an HTTP upload,
 * permission and crop results, window insets, playback events and a style pager all route through
 * here. Instances hold no state beyond the two fields.
 */
package app.camera.dispatch

import activityhelpers.ActivityPermissions
import activityresult.ActivityOutcome
import activityresult.ResultCallback
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.util.Log
import android.view.View
import bridge.CaptureBridge
import camera2.CapturePipeline
import camera2.CaptureTask
import camera2.CompleterCaptureCallback
import camera2.PreCaptureTask
import camera2.ResultListener
import camera2.RowMapper
import camera2.SessionControl
import camera2.SessionTask
import camera2.ZslController
import captions.CaptionReader
import com.elrino.beauty_full.internal.ui.activity.art_premium.VslElnoNexActivity
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import contexthelpers.ContextPermissions
import core.CameraNotActiveException
import core.CountingImageReader
import core.ImageCaptureError
import crop.CropActivityHolder
import encoders.EncodingException
import eventlist.ListenerEvent
import executorutil.ExecutorFactory
import extractor.CaptionUtil
import extractor.TrackSink
import futurebridge.Completer
import futurebridge.CompleterResolver
import futures.AsyncTransform
import futures.CompletedFuture
import futures.FutureUtils
import graphics.InsetValues
import handlers.PayloadHandler
import impl.CaptureConfigBuilder
import impl.ImageAvailableListener
import impl.ImageSource
import impl.ImmutableOptions
import impl.MutableOptions
import insets.SystemBarType
import interop.CaptureOptions
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import json.JsonEncoderConfig
import json.JsonWriterContext
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.q_2
import listenable.ListenableResult
import logging.Logger
import mediautil.ParsableBytes
import mediautil.TimedBufferConsumer
import mediautil.ValueConsumer
import metrics.ClientMetrics
import pager.PageSelectionListener
import permission.CameraPermissionHost
import playback.MediaInfo
import playback.PlaybackListener
import playback.PlaybackState
import playback.TrackInfo
import playerimpl.PlayerHolder
import prefs.PreferencesManager
import premium.ArtPremiumState
import runtime.Logging
import scheduling.StoreCallback
import session.RepeatingStartWaiter
import sg.bigo.ads.ad.interstitial.e.k_2
import snapshots.SnapshotRegistry
import stateflow.ObservableValue
import storage.GuardedTask
import subtitles.SubtitleGroup
import transport.HttpRequest
import transport.HttpResponse
import transport.TransportBackend
import transportmodel.LogResponse
import units.DensityHolder
import v4.MetricsBuilder
import viewcompat.InsetsListener
import app.camera.dispatch.WindowInsetsWrapper
import art.premium.StyleCategory
import persistence.EventStore

// One callback type for many uses: [kind] selects the behaviour, [target] is the object it works on.
class CallbackDispatcher : TimedBufferConsumer, CompleterResolver, AsyncTransform, ImageAvailableListener,
    InsetsListener, ResultCallback, ListenerEvent, ValueConsumer, PageSelectionListener, GuardedTask {

    /**
     * Set once by a constructor and never changed. The branching methods fall through to their
     * else branch for any value they do not list, so a kind that matches no branch still casts
     * target to the else branch's type.
     */
    val kind: Int
    /**
     * Each method casts this to its own expected type, so pairing a target with the wrong kind or
     * method fails at the cast rather than earlier.
     */
    val target: Any?

    constructor(task: CaptureTask, builder: CaptureConfigBuilder) {
        // Only the builder is kept and the task argument is dropped; kind 5 selects the
        // attachCompleter branch that adds a completer callback to this builder.
        kind = 5
        target = builder
    }

    constructor(obj: Any?, type: Int) {
        kind = type
        target = obj
    }

    /**
     * No branching method lists kind 11, so those methods would take their else branch for it;
     * unregister is the method that reads target as this function type.
     */
    constructor(function: Function2<*, *, *>) {
        kind = 11
        target = function as q_2
    }

    /**
     * Maps the bar type's ordinal 0, 1 or 2 to the getInsets argument 1, 2 or 7, and throws for
     * any other ordinal.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val ordinal = (target as SystemBarType).ordinal
        val impl = insets.impl
        val e: InsetValues = when (ordinal) {
            0 -> impl.getInsets(1)
            1 -> impl.getInsets(2)
            2 -> impl.getInsets(7)
            else -> throw NoWhenBranchMatchedException()
        }
        // Overwrites all four padding values with the chosen insets, so any padding set earlier on
        // the view is lost.
        v.setPadding(e.left, e.top, e.right, e.bottom)
        // The same insets object is returned unchanged rather than consumed.
        return insets
    }

    /**
     * Kinds 20 to 23 each deliver one kind of value to the listener; every other kind treats
     * target as a PlaybackState and reports a state change.
     */
    override fun invoke(o: Any?) {
        (o as PlaybackListener).let { listener ->
            when (kind) {
                20 -> listener.onMediaInfoChanged(target as MediaInfo)
                21 -> listener.onTrackInfoChanged(target as TrackInfo)
                22 -> listener.onSubtitles(target as SubtitleGroup)
                // Kind 23 reads the media info from the holder's player at call time, so the
                // listener sees whatever the player holds at that moment.
                23 -> listener.onMediaInfoChanged((target as PlayerHolder).player.mediaInfo)
                else -> listener.onStateChanged(target as PlaybackState)
            }
        }
    }

    override fun onSurfaceFrame(timeUs: Long, buffer: ParsableBytes) {
        // Passes the timestamp and buffer on together with the caption reader's current outputs,
        // which are cast to a TrackSink array.
        CaptionUtil.consume(timeUs, buffer, (target as CaptionReader).outputs as Array<TrackSink>)
    }

    override fun accept(o: Any?) {
        (target as PayloadHandler).handle(o as Payload)
    }

    /**
     * Only an explicit true starts a wait; null and false both return the shared completed null
     * future straight away.
     */
    override fun apply(o: Any?): ListenableResult {
        val b1 = o as Boolean?
        val task = target as CaptureTask
        if (b1 == true) {
            return task.timeout.let {
                val checker = ResultChecker(5)
                val aeStates = CapturePipeline.aeStates
                // The task's timeout and a fresh checker go into a listener that is added to the
                // task's control, and the listener's own future is returned, so the caller waits
                // until that listener settles it.
                val listener = ResultListener(it, checker)
                task.control.addListener(listener)
                listener.future
            }
        }

        return CompletedFuture.nullFuture
    }

    /**
     * Kind 28 reads dropped-event counts into a metrics value; every other kind deletes events
     * older than the store's clean-up age and returns how many rows went.
     */
    override fun runDatabaseTask(): Any? {
        when (kind) {
            28 -> {
                val store = target as EventStore
                val defaultValue = ClientMetrics.defaultValue
                // The builder's fields are reset to empty values before the row mapper fills it
                // from the query rows, with the fresh map shared alongside.
                val builder = MetricsBuilder(4, false)
                builder.first = null
                builder.entries = ArrayList<Any?>()
                builder.summary = null
                builder.name = ""
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.getDatabase()
                // The read runs inside a transaction; endTransaction in finally always closes it,
                // and setTransactionSuccessful is reached only when mapping succeeds, so an
                // exception leaves the transaction unmarked.
                database.beginTransaction()
                val metrics = try {
                    val result = EventStore.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        RowMapper(store, map, 7, builder)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return metrics
            }

            else -> {
                val store = target as EventStore
                // Example: a clock reading of 10000 and a clean-up age of 3000 give a cutoff of
                // 7000, so rows with timestamp_ms below 7000 are counted and then deleted.
                val cutoff = store.clock.now() - store.config.cleanUpAge
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    // The per-transport counts are handed to the store callback before the delete,
                    // since the matching rows are gone afterwards; both statements use the same
                    // args, so they cover the same rows within one transaction.
                    EventStore.withCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ),
                        StoreCallback(store, 5)
                    )
                    // The number of deleted rows is what the method returns for this branch.
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
        }
    }

    @Throws(IOException::class)
    fun sendRequest(o: Any?): HttpResponse {
        val request = o as HttpRequest
        val backend = target as TransportBackend
        val url = request.url
        val tag = Logging.tag("CctTransportBackend")
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = request.url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically; codes 301, 302 and 307 are handled below by
        // returning the Location header instead.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream when writing ends, which completes the
            // compressed body before the response is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.encoder
                    val body = request.body
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as JsonEncoderConfig
                    val context = JsonWriterContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNulls
                    )
                    // The explicit flush matters because the BufferedWriter holds text that
                    // closing the gzip stream alone would not push through, leaving the body
                    // truncated.
                    context.write(body)
                    context.finish()
                    context.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }
        // Reading the response code happens outside the try, so an IOException here propagates to
        // the caller as declared.
        val responseCode = connection.responseCode
        val statusTag = Logging.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logging.info(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        Logging.info(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
        // For a non-redirect, any code other than 200 returns at once with no URL and a wait of 0;
        // for example a 503 yields HttpResponse(503, null, 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpResponse(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // The parsed body's nextRequestWaitMillis becomes the response's wait time;
                    // the return inside use still closes both streams.
                    val waitMillis = LogResponse.fromReader(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    return HttpResponse(responseCode, null, waitMillis)
                }
            }
        }
        // Reached only for 301, 302 or 307; if the Location header is missing, building the URL
        // throws a MalformedURLException, which is an IOException.
        val headerField = connection.getHeaderField("Location")
        return HttpResponse(responseCode, URL(headerField), 0L)
    }

    /**
     * Each branch hands the completer to the code that will settle it later and returns a label
     * string right away.
     */
    override fun attachCompleter(completer: Completer): Any? {
        when (kind) {
            1 -> {
                val control = target as SessionControl
                // The session task carries the completer and runs on the control's executor, so
                // this returns before the work happens.
                val task = SessionTask(1, control, completer)
                control.executor.execute(task)
                return "updateSessionConfigAsync"
            }

            3 -> {
                val preCapture = target as PreCaptureTask
                val issuer = preCapture.control.issuer
                // An inactive issuer fails the completer at once with CameraNotActiveException and
                // no request is sent.
                if (!issuer.active) {
                    completer.setException(CameraNotActiveException("Camera is not active."))
                } else {
                    // The request reuses the issuer's template and repeating surface, adds the
                    // precapture trigger option, and completes the completer through its capture
                    // callback; exactly one request is submitted.
                    val builder = CaptureConfigBuilder()
                    builder.templateType = issuer.template
                    builder.useRepeatingSurface = true
                    val options = MutableOptions.create()
                    options.insert(CaptureOptions.keyFor(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 1)
                    builder.addOptions(CaptureOptions(ImmutableOptions.from(options), 10))
                    builder.addCallback(CompleterCaptureCallback(completer, 1))
                    issuer.callback.submitRequests(listOf(builder.build()))
                }
                // The triggered flag is set in both cases, including when the camera was inactive
                // and the completer already failed.
                preCapture.state.triggered = true
                return "AePreCapture"
            }

            5 -> {
                val callback = CompleterCaptureCallback(completer, 0)
                (target as CaptureConfigBuilder).addCallback(callback)
                return "submitStillCapture"
            }

            6 -> {
                val listener: ResultListener = target as ResultListener
                // The listener keeps the completer and settles it itself once its result arrives.
                listener.completer = completer
                return "waitFor3AResult"
            }

            12 -> {
                val waiter = target as RepeatingStartWaiter
                // The waiter stores the completer; the returned label includes the waiter's string
                // form.
                waiter.completer = completer
                return "WaitForRepeatingRequestStart[$waiter]"
            }

            else -> {
                val executor = ExecutorFactory.direct()
                val future = target as ListenableResult
                // The else branch links target's outcome to the completer using a direct executor,
                // so propagation runs on whichever thread completes the future.
                FutureUtils.propagate(false, future, completer, executor)
                return "nonCancellationPropagating[$future]"
            }
        }
    }

    /**
     * While holding SnapshotRegistry.lock, replaces applyObservers with the list produced from the
     * current observers and this target, so concurrent updates to that list do not interleave.
     */
    fun unregister() {
        val observer = target as q_2
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = CollectionsKt.j(SnapshotRegistry.applyObservers as Iterable<*>, observer)
        }
    }

    fun scaleByDensity(value: Float): Float {
        // Example: a density scale of 2.0 and a value of 8 give 16.
        return (target as DensityHolder).density.scale() * value
    }

    override fun onActivityResult(result: Any?) {
        // Kind 17 handles a camera permission result; every other kind handles a crop source
        // activity result.
        when (kind) {
            17 -> {
                val isGranted = result as Boolean
                val host = target as CameraPermissionHost
                val activityConfig = host.permissionHelper()
                val manager = activityConfig.preferences
                val sharedPreferences: SharedPreferences
                // A grant passes true for KEY_REQUEST_CAMERA, a denial where a rationale should be
                // shown passes false, and a denial without a rationale writes nothing.
                if (isGranted) {
                    sharedPreferences = (manager.value as PreferencesManager).sharedPreferences
                    k_2.j(sharedPreferences, "preferencesManager", "KEY_REQUEST_CAMERA", true)
                } else if (ActivityPermissions.shouldShowRationale(activityConfig.activity, "android.permission.CAMERA")) {
                    sharedPreferences = (manager.value as PreferencesManager).sharedPreferences
                    k_2.j(sharedPreferences, "preferencesManager", "KEY_REQUEST_CAMERA", false)
                }

                // The permission is checked again on the activity, rather than trusting the result
                // flag, before onPermissionGranted is called.
                val granted =
                    ContextPermissions.check(host.permissionHelper().activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED

                if (granted) {
                    host.onPermissionGranted()
                }
            }

            else -> {
                val outcome = result as ActivityOutcome
                val bridge = target as CaptureBridge

                if (outcome.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = outcome.data
                    // The intent's own data URI wins, and the bridge's pendingUri is the fallback
                    // when the result carries none.
                    val uri = data?.data ?: (bridge.pendingUri as Uri?)

                    val activity = (bridge.owner as CropActivityHolder).activity as CropImageActivity
                    // A missing URI and a non-OK result both end in the same n() call on the crop
                    // activity.
                    if (uri == null) {
                        activity.n()
                    } else {
                        // The URI is stored even when the crop view is null; only the async load
                        // is skipped then.
                        activity.a_3 = uri
                        val cropImageView: CropImageView? = activity.c
                        cropImageView?.setImageUriAsync(uri)
                    }
                } else {
                    ((bridge.owner as CropActivityHolder).activity as CropImageActivity).n()
                }
            }
        }
    }

    /**
     * Clears the previous style selection, shows the styles of the category at the new page,
     * records that category's id, then reapplies or resets the pending selection.
     */
    override fun onPageSelected(position: Int) {
        val defaultPage = VslElnoNexActivity.defaultPage
        val activity = target as VslElnoNexActivity
        val adapter = activity.getStyleAdapter()
        val previousPosition = adapter.selectedPosition
        var categoryId: String? = null
        // A selected position of -1 means nothing is selected, so the adapter is only reset and
        // refreshed when something was.
        if (previousPosition != -1) {
            adapter.selectedPosition = -1
            adapter.selectedItem = null
            adapter.notifyDataSetChanged()
            adapter.notifyItemChanged(previousPosition)
        }

        val categories = ((activity.getViewModel().state.flow as ObservableValue).value as ArtPremiumState).categories
        if (categories != null) {
            // An out-of-range position or null categories leave the adapter's styles as they were.
            val item = categories.getOrNull(position) as StyleCategory?
            item?.let {
                activity.getStyleAdapter().submitStyles(it.styles)
            }
        }

        val viewModel = activity.getViewModel()
        val currentCategories = ((activity.getViewModel().state.flow as ObservableValue).value as ArtPremiumState).categories
        if (currentCategories != null) {
            val item = currentCategories.getOrNull(position) as StyleCategory?
            if (item != null) {
                categoryId = item.id
            }
        }
        // The stored category id becomes null when there are no categories or the position has no
        // item.
        viewModel.selectedCategoryId = categoryId

        val currentSelectedIndex = (activity.pendingSelection.second as Number).toInt()

        // pendingSelection holds a category id and an index; an index of -1 resets the selection.
        // Example: a pending pair of id a and index 3 restores index 3 only when the selected
        // category id is a, and otherwise nothing changes.
        if (currentSelectedIndex == -1) {
            activity.resetSelection()
        } else if (activity.pendingSelection.first == activity.getViewModel().selectedCategoryId) {
            activity.selectedIndex = (activity.pendingSelection.second as Number).toInt()
            activity.getStyleAdapter().select((activity.pendingSelection.second as Number).toInt())
        }
    }

    override fun analyze(source: ImageSource) {
        when (kind) {
            // Kind 8 queues the latest image into the controller's buffer; a null image is skipped
            // and an IllegalStateException is only logged.
            8 -> {
                val controller = target as ZslController
                try {
                    val image = source.acquireLatestImage()
                    if (image != null) {
                        controller.imageBuffer.enqueue(image)
                    }
                } catch (e: IllegalStateException) {
                    Logger.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
                }
            }

            15 -> {
                val reader = target as CountingImageReader
                // The pending count is incremented under the reader's lock, but the image callback
                // runs after the lock is released.
                synchronized(reader.lock) {
                    reader.pendingCount++
                }
                reader.onImageAvailable(source)
            }

            else -> {
                val bridge = target as CaptureBridge
                try {
                    val image = source.acquireLatestImage()
                    // A null image is reported as an error with no cause, while an
                    // IllegalStateException is reported with the exception as its cause; neither
                    // case rethrows.
                    if (image != null) {
                        bridge.onImage(image)
                    } else {
                        val imageCaptureException = ImageCaptureError("Failed to acquire latest image", null)
                        bridge.onError(imageCaptureException)
                    }
                } catch (e: IllegalStateException) {
                    val imageCaptureException = ImageCaptureError("Failed to acquire latest image", e)
                    bridge.onError(imageCaptureException)
                }
            }
        }
    }
}
